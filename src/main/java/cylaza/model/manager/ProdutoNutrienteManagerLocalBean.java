/*
 * Fetches the nutrient rows of one product by binding the given product id against the produto
 * property, returning them unordered.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

import cylaza_base.model.bean.ProdutoNutriente;

@Stateless
@LocalBinding(jndiBinding = "ProdutoNutrienteManagerLocalBean/local")
public class ProdutoNutrienteManagerLocalBean implements ProdutoNutrienteManagerLocal,
		Serializable {
	private static final long serialVersionUID = -7553896747308578759L;

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	public List<ProdutoNutriente> findByProduto(Long produto) {

		// An unknown product id gives an empty list, not null.
		Query query = em.createQuery("FROM ProdutoNutrienteBean WHERE produto =:produto");
		query.setParameter("produto", produto);
		List<ProdutoNutriente> results = query.getResultList();
		return results;

	}
}

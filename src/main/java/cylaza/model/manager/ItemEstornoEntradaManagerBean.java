/*
 * Lists the ItemEstornoEntrada records linked to one itemEntrada, using a JPQL query bound by that
 * entry's id, and hands out new ItemEstornoEntradaBean instances that are not yet persisted.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.Collection;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

import cylaza.model.bean.ItemEstornoEntrada;
import cylaza.model.bean.ItemEstornoEntradaBean;

@Stateless
@LocalBinding(jndiBinding = "ItemEstornoEntradaManagerBean/local")
public class ItemEstornoEntradaManagerBean implements ItemEstornoEntradaManager, Serializable {

	private static final long serialVersionUID = -3271081859545387567L;
	
	@PersistenceContext(unitName = "cylazaService")
    private EntityManager em;
	
	public Collection<ItemEstornoEntrada> consultarPorItemEntrada(Integer idItemEntrada) {
		StringBuilder queryStr = new StringBuilder(" FROM ItemEstornoEntradaBean");
		// The filter goes through the itemEntrada association's id. An id with no matching rows
		// gives an empty collection, not null.
		queryStr.append(" WHERE itemEntrada.idItemEntrada =:idItemEntrada");
		
		Query query = em.createQuery(queryStr.toString());
		query.setParameter("idItemEntrada", idItemEntrada);
		
		return query.getResultList();
	}

	public ItemEstornoEntrada createItemEstornoEntrada() {
		// The new instance is not persisted here, so the caller must save it.
		return new ItemEstornoEntradaBean();
	}

}

/*
 * Stateless session bean bound locally as CeafaFechamentoManagerBean/local, answering the lookup
 * by closing id with one HQL query on the cylazaService persistence unit.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

import cylaza.model.bean.CeafaFechamento;

/**
 * Stateless bean for the CEAFA rows of a stock closing.
 */
@Stateless
@LocalBinding(jndiBinding = "CeafaFechamentoManagerBean/local")
public class CeafaFechamentoManagerBean implements CeafaFechamentoManager, Serializable {

	private static final long serialVersionUID = 1L;

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	@SuppressWarnings("unchecked")
	public List<CeafaFechamento> findByFechamento(Integer idFechamento) {
		// The named parameter keeps the id out of the query text; a null id gives an equality test
		// with null in SQL, which matches no rows.
		Query query = em.createQuery("from CeafaFechamentoBean where fechamento.idFechamento = :idFechamento");
		query.setParameter("idFechamento", idFechamento);
		return query.getResultList();
	}
}

/*
 * Reads ItemSaida records whose dataInclusao falls within a Periodo, optionally narrowed by the
 * setor and refeicao of their saida. It also finds one record by id and creates new instances that
 * are not persisted.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;
import org.jboss.annotation.ejb.TransactionTimeout;

import cylaza.model.bean.ItemSaida;
import cylaza.model.bean.ItemSaidaBean;
import cylaza.model.bean.Setor;
import cylaza.model.bean.cardapio.TipoRefeicao;

import cylaza_base.util.Periodo;

@Stateless
@LocalBinding(jndiBinding = "ItemSaidaManagerBean/local")
public class ItemSaidaManagerBean implements ItemSaidaManager, Serializable {

	private static final long serialVersionUID = 1745750064630833844L;
	
	@PersistenceContext(unitName = "cylazaService")
    private EntityManager em;
	
	@SuppressWarnings("unchecked")
	public List<ItemSaida> findByPeriodo(Periodo periodo) {
		// JPQL BETWEEN is inclusive, so records at exactly inicio or fim are returned. periodo
		// must not be null.
		Query query = em.createQuery("FROM ItemSaidaBean WHERE dataInclusao BETWEEN :inicio AND :fim");
		query.setParameter("inicio", periodo.getInicio());
		query.setParameter("fim", periodo.getFim());
		
		return query.getResultList();
	}
	
	@SuppressWarnings("unchecked")
    @TransactionTimeout(1200)
	public List<ItemSaida> findByPeriodoSetorRefeicao(Periodo periodo, Setor setor, TipoRefeicao tipoRefeicao) {		
		StringBuffer queryString = new StringBuffer();
		queryString.append("FROM ItemSaidaBean AS it WHERE it.dataInclusao BETWEEN :inicio AND :fim ");
		// A null setor or tipoRefeicao leaves that field unfiltered. The trailing space in each
		// fragment keeps the next AND separate.
		if(setor != null) {
			queryString.append("AND it.saida.setor = :setor ");
		}
		if(tipoRefeicao != null) {
			queryString.append("AND it.saida.refeicao = :tipoRefeicao ");
		}
		Query query = em.createQuery(queryString.toString());
		query.setParameter("inicio", periodo.getInicio());
		query.setParameter("fim", periodo.getFim());
		// These bindings repeat the null checks used to build the query, so only parameters that
		// exist in the query are set.
		if(setor != null) {			
			query.setParameter("setor", setor);
		}
		if(tipoRefeicao != null) {			
			query.setParameter("tipoRefeicao", tipoRefeicao);
		}
		List<ItemSaida> itensSaida = query.getResultList();
		
		return itensSaida;
	}
	
	public ItemSaida createItemSaida() {
		return new ItemSaidaBean();
	}

	
    public ItemSaida findItemSaidaById(Integer id) {
        // Returns null when no row has this id.
        return em.find(ItemSaidaBean.class, id);
    }

}

/*
 * Stateless EJB that lists, finds, creates and batch-saves meal types with JPQL and the
 * EntityManager, using TipoRefeicaoBean as the mapped entity class behind the TipoRefeicao type.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

import cylaza.model.bean.TipoRefeicaoBean;
import cylaza.model.bean.cardapio.TipoRefeicao;

/**
 * Classe que implementa as operações CRUD para o tipo de Refeicao.
 */

@Stateless
@LocalBinding(jndiBinding = "TipoRefeicaoManagerBean/local")
public class TipoRefeicaoManagerBean implements TipoRefeicaoManager, Serializable {

	private static final long serialVersionUID = -492526525216934694L;

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	@SuppressWarnings("unchecked")
	public List<TipoRefeicao> findAll() {
		// Ordered by id ascending.
		Query query = em.createQuery("FROM TipoRefeicaoBean ORDER BY idTipoRefeicao");
		return query.getResultList();
	}

	/* (non-Javadoc)
	 * @see cylaza.model.manager.TipoRefeicaoManager#findId(java.lang.String)
	 */
	@SuppressWarnings("unchecked")
	public List<TipoRefeicao> findId(String tipoRefeicao) {
		// Exact match on the descricao field; the list is empty when no type has that description.
		Query query = em.createQuery("FROM TipoRefeicaoBean WHERE descricao = :tipoRefeicao");
		query.setParameter("tipoRefeicao", tipoRefeicao);
		return query.getResultList();
	}

	public TipoRefeicao findById(Long idTipoRefeicao) {
		// Keyed by a Long id; returns null when absent.
		TipoRefeicao tipoRefeicao = em.find(TipoRefeicaoBean.class, idTipoRefeicao);
		return tipoRefeicao;
	}

	/* (non-Javadoc)
	 * @see cylaza.model.manager.TipoRefeicaoManager#insertOrUpdate(java.util.List)
	 */
	public void insertOrUpdate(List<TipoRefeicao> tiposRefeicoes) {
		// Each element is persisted when its id is null and merged otherwise; merged copies are
		// not written back into the list, so those elements stay detached.
		for (TipoRefeicao tipoRefeicao : tiposRefeicoes) {
			if (tipoRefeicao.getIdTipoRefeicao() == null) {
				em.persist(tipoRefeicao);
			} else {
				em.merge(tipoRefeicao);
			}
		}
	}

	/**
	 * Returns a new TipoRefeicaoBean to be filled in and passed to insertOrUpdate.
	 */
	public TipoRefeicao createTipoRefeicao() {
		return new TipoRefeicaoBean();
	}

}

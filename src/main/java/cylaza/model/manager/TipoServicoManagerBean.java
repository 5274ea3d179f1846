/*
 * Stateless EJB that lists, finds and batch-saves service types with JPQL and the EntityManager,
 * and filters them by a Disponibilidade value.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

import cylaza.model.bean.Disponibilidade;
import cylaza.model.bean.TipoServico;
import cylaza.model.bean.TipoServicoBean;

/**
 * <p>
 * Classe que implementa as operações CRUD para a entidade {@link TipoServico}.
 * </p>
 */
@Stateless
@LocalBinding(jndiBinding = "TipoServicoManagerBean/local")
public class TipoServicoManagerBean implements TipoServicoManager, Serializable {

	private static final long serialVersionUID = -4028205748768870025L;

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	/* (non-Javadoc)
	 * @see TipoServicoManager#findAll()
	 */
	@SuppressWarnings("unchecked")
	public List<TipoServico> findAll() {
		// Ordered by idTipoServico ascending.
		Query query = em.createQuery("FROM TipoServicoBean ts ORDER BY ts.idTipoServico");
		return query.getResultList();
	}

	public TipoServico findById(Integer id) {
		// Returns null when no row has this id.
		return em.find(TipoServicoBean.class, id);
	}

	public void saveOrUpdate(List<TipoServico> tiposServicos) {
		// Each element gets the null-id rule: new ones are persisted, the rest merged without
		// keeping the managed copies.
		for (TipoServico tipoServico : tiposServicos) {
			if (tipoServico.getIdTipoServico() == null) {
				em.persist(tipoServico);
			} else {
				em.merge(tipoServico);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public List<TipoServico> findByDisponibilidade(Disponibilidade servicoDisponibilidade) {
		// Returns the service types whose servicoDisponibilidade equals the given value, or an
		// empty list when none do.
		Query query = em.createQuery("FROM TipoServicoBean WHERE servicoDisponibilidade = :servicoDisponibilidade");
		query.setParameter("servicoDisponibilidade", servicoDisponibilidade);
		return query.getResultList();
	}
}

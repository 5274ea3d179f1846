/*
 * Stateless EJB that reads, writes and deletes Setor entities through the cylazaService
 * EntityManager using JPQL. The search methods build their query text from whichever filters are
 * non-empty and then bind the matching parameters, while saveOrUpdate and delete act on single
 * instances.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.List;

import javax.ejb.Stateless;
import javax.interceptor.Interceptors;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.interceptor.EntidadeEmUsoExceptionInterceptor;
import cylaza.model.bean.Setor;
import cylaza.model.bean.SetorBean;

@Stateless
@LocalBinding(jndiBinding = "SetorManagerBean/local")
public class SetorManagerBean implements SetorManager, Serializable {

	private static final long serialVersionUID = -7060608132634085256L;

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	public List<Setor> findId(String strSetor) {
		// Exact, case-sensitive match on the setor name; the list is empty when none match.
		Query query = em.createQuery("from SetorBean where setor = :setor");
		query.setParameter("setor", strSetor);
		return query.getResultList();
	}

	public void saveOrUpdate(Setor instance) {
		// A null id means a new sector to persist; otherwise merge, whose managed copy is not
		// returned to the caller.
		if (instance.getIdSetor() == null) {
			em.persist(instance);
		} else {
			em.merge(instance);
		}
	}

	@Interceptors(value = { EntidadeEmUsoExceptionInterceptor.class })
	public void delete(Setor persistentInstance) {
		// remove accepts only managed instances, so a detached argument is merged first and the
		// managed copy is the one removed.
		persistentInstance = em.merge(persistentInstance);
		em.remove(persistentInstance);
	}

	public Setor findById(Integer id) {
		Setor instance = em.find(SetorBean.class, id);
		return instance;
	}

	public List<Setor> findAll() {
		Query query = em.createQuery("from SetorBean");
		return query.getResultList();
	}

	/**
	 * Case-insensitive substring search: each non-empty argument adds an upper(...) LIKE
	 * condition, so setor "adm" is bound as "%ADM%"; with all three null or empty every sector is
	 * returned.
	 */
	public List<Setor> findSetor(String setor, String sigla, String responsavel) {
		boolean usaSetor = setor != null && !"".equals(setor);
		boolean usaSigla = sigla != null && !"".equals(sigla);
		boolean usaResponsavel = responsavel != null && !"".equals(responsavel);

		StringBuilder sb = new StringBuilder("FROM SetorBean WHERE 1=1");
		if (usaSetor)
			sb.append(" AND upper(setor) LIKE :setor");
		if (usaSigla)
			sb.append(" AND upper(sigla) LIKE :sigla");
		if (usaResponsavel)
			sb.append(" AND upper(responsavel) LIKE :responsavel");

		Query query = em.createQuery(sb.toString());

		if (usaSetor)
			query.setParameter("setor", new StringBuilder("%").append(
					setor.toUpperCase()).append("%").toString());
		if (usaSigla)
			query.setParameter("sigla", new StringBuilder("%").append(
					sigla.toUpperCase()).append("%").toString());
		if (usaResponsavel)
			query.setParameter("responsavel", new StringBuilder("%").append(
					responsavel.toUpperCase()).append("%").toString());

		return query.getResultList();
	}

	public List<Setor> findSetor(String setor, String sigla) {
		boolean usaSetor = setor != null && !"".equals(setor);
		boolean usaSigla = sigla != null && !"".equals(sigla);

		StringBuilder sb = new StringBuilder("FROM SetorBean");
		// Filters only when both name and acronym are non-empty, and then as an exact
		// case-insensitive match; if either is missing, every sector is returned.
		if (usaSetor && usaSigla) {
			sb.append(" WHERE upper(setor) = :setor");
			sb.append(" AND upper(sigla) = :sigla");
		}

		Query query = em.createQuery(sb.toString());
		if (usaSetor && usaSigla) {
			query.setParameter("setor", setor.toUpperCase());
			query.setParameter("sigla", sigla.toUpperCase());
		}

		return query.getResultList();
	}

	public Setor createSetor() {
		return new SetorBean();
	}
}

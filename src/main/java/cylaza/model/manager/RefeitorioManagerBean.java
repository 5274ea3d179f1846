/*
 * Manages dining-hall entities, with numeroRelogio acting as the id. Save and update first run
 * isDuplicado, which looks the name up through findRefeitorioByNome, and throw
 * RefeitorioDuplicadoException when another hall already has that name; the finders use criteria
 * from the injected criteria manager or HQL.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityExistsException;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.model.bean.Refeitorio;
import cylaza.model.bean.RefeitorioBean;
import cylaza.refeitorio.service.RefeitorioDuplicadoException;
import cylaza.refeitorio.service.RefeitorioFilter;
import cylaza.refeitorio.service.RefeitorioServiceException;

@LocalBinding(jndiBinding = "RefeitorioManagerBean/local")
@Stateless
public class RefeitorioManagerBean implements RefeitorioManager, Serializable {

	private static final long serialVersionUID = -5963705480793794429L;

	@EJB(beanName = "JBossCriteriaManagerBean")
	private CriteriaManager criteriaManager;

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	public List<Refeitorio> findAll() {
		Criteria criteria = criteriaManager.createCriteria(Refeitorio.class);
		List<Refeitorio> results = criteria.list();
		return results;
	}

	public List<Refeitorio> findByClassificacao(Integer classificacao) {
		Criteria criterio = criteriaManager.createCriteria(Refeitorio.class);
		criterio.add(Restrictions.eq("classificacao", classificacao));
		return criterio.list();
	}

	public Refeitorio findPadraoByClassificacao(Integer classificacao) {
		Criteria criterio = criteriaManager.createCriteria(Refeitorio.class);
		criterio.add(Restrictions.eq("classificacao", classificacao));
		// The padrao flag is compared with 1; if several halls of a classification carry it, the
		// first row returned wins, and none gives null.
		criterio.add(Restrictions.eq("padrao", 1));
		List<Refeitorio> list = criterio.list();
		if (list == null || list.isEmpty()) {
			return null;
		} else {
			return list.get(0);
		}
	}

	public Refeitorio findById(Integer idRefeitorio) {
		Criteria criterio = criteriaManager.createCriteria(Refeitorio.class);
		// The id parameter is matched against numeroRelogio, not a separate key column.
		criterio.add(Restrictions.eq("numeroRelogio", idRefeitorio));
		List<Refeitorio> list = criterio.list();
		if (list == null || list.isEmpty()) {
			return null;
		} else {
			return list.get(0);
		}
	}

	@SuppressWarnings("unchecked")
	public List<Refeitorio> findRefeitorioLikeFilter(RefeitorioFilter filter) {
		String like = "";

		if (filter != null && filter.getNome() != null) {
			like = " WHERE LOWER(nome) LIKE :nome";
		}

		Query query = em.createQuery(new StringBuilder("FROM RefeitorioBean ").append(like).toString());

		if (filter != null && filter.getNome() != null) {
			// The doubled %% are literal percent signs in the format, so "Norte" becomes
			// "%norte%", a contains match on the lower-cased name; a null filter or name returns
			// all halls.
			query.setParameter("nome", String.format("%%%s%%", filter.getNome().toLowerCase()));
		}

		return query.getResultList();
	}

	public Refeitorio findRefeitorioByNome(String nome) {
		// A null or empty name skips the query and returns null; getSingleResult throws
		// NoResultException for no row, turned into null here, while more than one row raises
		// NonUniqueResultException to the caller.
		if (nome != null && !"".equals(nome)) {
			Query query = em.createQuery("FROM RefeitorioBean WHERE nome = :nome");
			query.setParameter("nome", nome);

			try {
				return (Refeitorio) query.getSingleResult();
			} catch (NoResultException ne) {
				return null;
			}
		}
		return null;
	}

	private boolean isDuplicado(Refeitorio refeitorio) {
		Refeitorio entity = findRefeitorioByNome(refeitorio.getNome());

		// A hall with no numeroRelogio is new, so any hall with that name is a clash; an existing
		// one clashes only when the hall found by name is not equal to it, which lets it be saved
		// again under its own name.
		if (refeitorio.getNumeroRelogio() == null) {
			if (entity != null) {
				return true;
			}

			return false;

		} else if (entity != null && !refeitorio.equals(entity)) {
			return true;
		}

		return false;
	}

	public Refeitorio saveRefeitorio(Refeitorio refeitorio) throws RefeitorioServiceException {
		if (refeitorio == null) {
			throw new IllegalArgumentException("Refeitorio nao pode ser 'null'");
		}

		if (isDuplicado(refeitorio)) {
			throw new RefeitorioDuplicadoException("J\u00e1 h\u00e1 um refeit\u00f3rio com este nome.");
		}

		try {
			// A persist that finds the entity already existing is reported as
			// RefeitorioServiceException.
			em.persist(refeitorio);
			return refeitorio;
		} catch (EntityExistsException e) {
			throw new RefeitorioServiceException("Refeit\u00f3rio n\u00e3o sem altera\u00e7\u00e3o");
		}
	}

	public void updateRefeitorio(Refeitorio refeitorio) throws RefeitorioServiceException {
		if (isDuplicado(refeitorio)) {
			throw new RefeitorioDuplicadoException("J\u00e1 h\u00e1 um refeit\u00f3rio com este nome.");
		}

		em.merge(refeitorio);
	}

	public void removeRefeitorio(Refeitorio refeitorio) throws RefeitorioServiceException {
		if (refeitorio == null || refeitorio.getNumeroRelogio() == null) {
			throw new IllegalArgumentException("Refeitorio deve ser != null e ter um ID associado.");
		}

		// remove accepts only managed instances, so a detached hall is merged first and the
		// managed copy is removed.
		em.remove(em.merge(refeitorio));
	}

	public Refeitorio createRefeitorio() {
		return new RefeitorioBean();
	}

}

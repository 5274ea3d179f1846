/*
 * Looks up and stores credit-note entities of the cylazaService unit, either through HQL built
 * from whichever filters are set or through Hibernate criteria obtained from the injected criteria
 * manager. Each finder adds a clause only for a filter that is present, so a call with every
 * filter null returns all notes, and results go back to the caller as the query yields them.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TemporalType;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.auth.interceptor.DuplicatedKeyExceptionInterceptor;
import cylaza.model.bean.NotaCredito;
import cylaza.model.bean.NotaCreditoBean;

/**
 * Stateless EJB exposed locally; every query runs against the cylazaService persistence unit.
 */
@Stateless
@LocalBinding(jndiBinding = "NotaCreditoManagerBean/local")
public class NotaCreditoManagerBean implements NotaCreditoManager,
		Serializable {
	private static final long serialVersionUID = 970526744855972303L;

	@EJB(beanName = "JBossCriteriaManagerBean")
	private CriteriaManager criteriaManager;

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	@Interceptors(DuplicatedKeyExceptionInterceptor.class)
	public void saveOrUpdate(NotaCredito instance) {
		// The note number is the key, so a missing row means a new note to persist and an existing
		// one is merged; the caller does not need to know whether the note was saved before.
		if(em.find(NotaCreditoBean.class, instance.getNumeroNota()) == null)
			em.persist(instance);
		else
			em.merge(instance);

	}

	public NotaCredito findById(String id) {
		NotaCredito instance = em.find(NotaCreditoBean.class, id);
		return instance;
	}

	public List<NotaCredito> findByCredito(String numeroNota,
			Date dataInclusao, Integer mesFechamento) {
		// The "0=0" lets every optional clause below start with "and".
		StringBuilder builder = new StringBuilder("from NotaCreditoBean where 0=0");

		if (numeroNota != null && !numeroNota.equals(""))
			builder.append(" and upper(numeroNota) like :numeroNota");
		if (dataInclusao != null)
			builder.append(" and dataInclusao = :dataInclusao");
		// A month of 0 is treated like null and never filters.
		if (mesFechamento != null && mesFechamento != 0)
			builder.append(" and mesFechamento = :mesFechamento");

		builder.append(" order by dataInclusao");

		Query query = em.createQuery(builder.toString());

		// Clauses and bindings use the same tests, so each named parameter in the string gets
		// exactly one value; for example "ab" is bound as "%AB%" and matched against the
		// upper-cased column, a case-insensitive contains search.
		if (numeroNota != null && !numeroNota.equals(""))
			query.setParameter("numeroNota", new StringBuilder("%").append(numeroNota.toUpperCase()).append("%").toString());
		if (dataInclusao != null)
			query.setParameter("dataInclusao", dataInclusao, TemporalType.DATE);
		if (mesFechamento != null && mesFechamento != 0)
			query.setParameter("mesFechamento", mesFechamento);

		List<NotaCredito> results = query.getResultList();
		return results;
	}

	public List<NotaCredito> findByCredito(String numeroNota,
			Date dataInicial, Date dataFinal, Integer mesFechamento) {

		Criteria criterio = criteriaManager.createCriteria(NotaCredito.class);
		if (numeroNota != null && !numeroNota.equals(""))
			criterio.add(Restrictions.like("numeroNota",
					new StringBuilder("%").append(numeroNota).append("%").toString()).ignoreCase());
		// The range applies only when both ends are given, so a single bound is ignored; between
		// includes both ends.
		if (dataInicial != null && dataFinal != null)
			criterio.add(Restrictions.between("dataInclusao",
					dataInicial, dataFinal));
		if (mesFechamento != null && mesFechamento != 0)
			criterio.add(Restrictions.eq("mesFechamento",
					mesFechamento));
		criterio.addOrder(Order.asc("dataInclusao"));
		List<NotaCredito> results = criterio.list();
		return results;
	}

	public List<NotaCredito> findByNumeroNota(String numeroNota) {
		// Searches by number alone through the HQL variant, so a null or empty number returns all
		// notes ordered by inclusion date.
		return findByCredito(numeroNota, null, null);
	}

	public List<NotaCredito> findByDataFechamento(int ano, int mes) {
		Criteria criteria = criteriaManager.createCriteria(NotaCredito.class);
		criteria.add(Restrictions.eq("anoFechamento", ano));
		criteria.add(Restrictions.eq("mesFechamento", mes));
		List<NotaCredito> results = criteria.list();
		return results;
	}

	public List<NotaCredito> findByTipoCredito(Integer idTipoCredito, int mes,
			int ano) {
		Criteria criteria = criteriaManager.createCriteria(NotaCredito.class);
		// The join to tipoCredito is created only when an id is given; otherwise the month and
		// year filters alone apply.
		if (idTipoCredito != null) {
			Criteria tipoCreditoCriteria = criteria
					.createCriteria("tipoCredito");
			tipoCreditoCriteria.add(Restrictions.eq("idTipoCredito",
					idTipoCredito));
		}
		criteria.add(Restrictions.eq("mesFechamento", mes));
		criteria.add(Restrictions.eq("anoFechamento", ano));
		List<NotaCredito> results = criteria.list();
		return results;
	}

	public NotaCredito createNotaCredito() {
		return new NotaCreditoBean();
	}

}

/*
 * Stores and queries meal-headcount records; saving chooses insert or merge by id, and the finders
 * filter either by a date range with meal type or by badge number.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TemporalType;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.model.bean.RefeicaoEfetivo;
import cylaza.model.bean.RefeicaoEfetivoBean;

@Stateless
@LocalBinding(jndiBinding = "RefeicaoEfetivoManagerBean/local")
public class RefeicaoEfetivoManagerBean implements RefeicaoEfetivoManager,
		Serializable {
	private static final long serialVersionUID = -1922727538723893160L;

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	@EJB(beanName = "JBossCriteriaManagerBean")
	private CriteriaManager criteriaManager;

	public void saveOrUpdate(RefeicaoEfetivo instance) {

		// A null id marks a new record to persist; otherwise it is merged.
		if (instance.getIdRefeicaoEfetivo() == null)
			em.persist(instance);
		else
			em.merge(instance);
	}

	public List<RefeicaoEfetivo> findEfetivos(Date dataInicial, Date dataFinal,
			Integer numeroRelogio, Integer refeicao) {
		// between is inclusive and the DATE bindings drop the time, so passing the same day as
		// dataInicial and dataFinal returns that day's records; a null refeicao matches nothing,
		// since SQL equality with null is never true.
		Query query = em.createQuery("from RefeicaoEfetivoBean where data between :dataInicial and :dataFinal and tipoRefeicao = :refeicao");
		query.setParameter("dataInicial", dataInicial, TemporalType.DATE);
		query.setParameter("dataFinal", dataFinal, TemporalType.DATE);
		query.setParameter("refeicao",refeicao);
		return query.getResultList();
	}

	public List<RefeicaoEfetivo> findByNumeroCracha(String numeroCracha) {
		Criteria crRefeicaoEfetivo = criteriaManager
				.createCriteria(RefeicaoEfetivo.class);
		// Exact badge-number match; every record for that badge comes back.
		crRefeicaoEfetivo.add(Restrictions.eq("numeroCracha",
				numeroCracha));
		return crRefeicaoEfetivo.list();

	}

	public RefeicaoEfetivo createRefeicaoEfetivo() {
		return new RefeicaoEfetivoBean();
	}

}

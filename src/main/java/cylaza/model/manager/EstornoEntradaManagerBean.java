/*
 * Saves and reads EstornoEntrada records, each tied to one entrada. findById and findByIdEntrada
 * fetch each result's item collection before returning, so callers can walk the items after the
 * bean method ends. The other searches filter through the parent entrada by closing month/year,
 * nota fiscal, empenho number or entry id.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.criterion.Restrictions;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.model.bean.EstornoEntrada;
import cylaza.model.bean.EstornoEntradaBean;
import cylaza.model.interceptor.DBExceptionInterceptor;

@Stateless
@LocalBinding(jndiBinding="EstornoEntradaManagerBean/local")
public class EstornoEntradaManagerBean implements EstornoEntradaManager, Serializable{

	private static final long serialVersionUID = -531406797879899170L;
	@PersistenceContext(unitName="cylazaService")
	private EntityManager em;
	@EJB(beanName="JBossCriteriaManagerBean")
	private CriteriaManager criteriaManager;
	
	/**
	 * A null id means a new record to persist; otherwise its state is merged into the persistence
	 * context.
	 */
	@Interceptors({DBExceptionInterceptor.class})
	public void saveOrUpdate(EstornoEntrada instance) {
		if(instance.getIdEstornoEntrada() == null){
			em.persist(instance);
		}else{
			em.merge(instance);
		}
	}
	
	
	public EstornoEntrada findById(Integer id) {
		EstornoEntrada instance = em.find(EstornoEntradaBean.class, id);
		if(instance != null) {
			// Calling size() forces the item collection to be fetched now, while the persistence
			// context is still open.
			instance.getItemEstornoEntradas().size();
		}
		return instance;
	}

	public Collection<EstornoEntrada> findByIdEntrada(Integer idEntrada){
		// A null idEntrada returns null rather than an empty collection, so callers must check for
		// both.
		if(idEntrada == null) return null;
		Criteria estornoEntradaCriteria = criteriaManager.createCriteria(EstornoEntradaBean.class);
		// A sub-criteria on the entrada association makes the id restriction apply to the parent
		// entry.
		Criteria entradaCriteria = estornoEntradaCriteria.createCriteria("entrada");
		entradaCriteria.add(Restrictions.eq("idEntrada", idEntrada));
		
		Collection<EstornoEntrada> estornosEntrada = estornoEntradaCriteria.list();
		Iterator<EstornoEntrada> itEstornos = estornosEntrada.iterator();
		while (itEstornos.hasNext()) {
			EstornoEntrada estornoEntrada = itEstornos.next();
			if(estornoEntrada != null) {
				// As in findById, the items are fetched now so they stay usable after return.
				Hibernate.initialize(estornoEntrada.getItemEstornoEntradas());
			}	
		}
		return estornosEntrada;
	}


	public List<EstornoEntrada> findByDataFechamento(int ano, int mes) {
		Criteria criteria = criteriaManager.createCriteria(EstornoEntradaBean.class);
		// The closing month and year are those of the parent entrada, not of the EstornoEntrada
		// itself.
		Criteria entradaCriteria = criteria.createCriteria("entrada");
		entradaCriteria.add(Restrictions.eq("anoFechamento", ano));		
		entradaCriteria.add(Restrictions.eq("mesFechamento", mes));
		List<EstornoEntrada> results = criteria.list();
		return results;
	}
	
	/**
	 * Each optional filter adds its clause and later binds its parameter under the same condition.
	 * The date range needs both dates; a single date is ignored. numeroEmpenho gets '%' on each
	 * side, so 'AB' matches any number containing AB, with case kept. Results come newest first by
	 * dataInclusao.
	 */
	public List<EstornoEntrada> findAll(String numeroNotaFiscal, String numeroEmpenho, 
			Integer idEntrada, Date dataInicial, Date dataFinal) {
		StringBuffer hql = new StringBuffer();
		hql.append("from EstornoEntradaBean estornoEntrada where 1=1");
		if(numeroNotaFiscal != null && !numeroNotaFiscal.equals("")){
			hql.append(" and estornoEntrada.entrada.notaFiscal = :numeroNotaFiscal ");
		}
		if (numeroEmpenho != null && !numeroEmpenho.trim().equals("")) {
			hql.append(" and estornoEntrada.entrada.empenho.numeroEmpenho like :numeroEmpenho");
		}
		if(dataInicial != null && dataFinal != null && !dataInicial.equals("") && !dataFinal.equals("")){
			hql.append(" and estornoEntrada.dataInclusao between :dataInicial and :dataFinal");
		}
		if (idEntrada != null) {
			hql.append(" and estornoEntrada.entrada.idEntrada = :idEntrada");
		}
		hql.append(" order by estornoEntrada.dataInclusao desc");
		Query query = em.createQuery(hql.toString());
		if(numeroNotaFiscal != null && !numeroNotaFiscal.equals("")){
			query.setParameter("numeroNotaFiscal", numeroNotaFiscal);
		}
		if (numeroEmpenho != null && !numeroEmpenho.trim().equals("")) {
			numeroEmpenho = new StringBuilder("%").append(numeroEmpenho.trim()).append("%").toString();
			query.setParameter("numeroEmpenho", numeroEmpenho);
		}
		if(dataInicial != null && dataFinal != null && !dataInicial.equals("") && !dataFinal.equals("")){
			query.setParameter("dataInicial", dataInicial);
			query.setParameter("dataFinal", dataFinal);
		}
		if (idEntrada != null) { 
			query.setParameter("idEntrada", idEntrada);
		}
		List<EstornoEntrada> results = query.getResultList();
		return results;
	}


	public EstornoEntrada createEstornoEntrada() {
		return new EstornoEntradaBean();
	}
	
}

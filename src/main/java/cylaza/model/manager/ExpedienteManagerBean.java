/*
 * Stores and looks up work-day records (Expediente) through the container's JPA entity manager.
 * Date lookups compare only the calendar day, because both the query's DATE() and the DATE
 * temporal binding drop the time of day. The weekly planning lookup is built on the single-day
 * lookup, and the batch update is built on the single merge.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TemporalType;

import org.jboss.annotation.ejb.LocalBinding;

import cylaza.model.bean.Expediente;
import cylaza.model.bean.ExpedienteBean;

@Stateless
@LocalBinding(jndiBinding="ExpedienteManagerBean/local")
@SuppressWarnings("unchecked")
public class ExpedienteManagerBean implements ExpedienteManager, Serializable {

	private static final long serialVersionUID = -2029320867592068994L;

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;
	
	public Expediente createExpediente() {
		return new ExpedienteBean();
	}

	public List<Expediente> findAll() {
		Query query = em.createQuery("from ExpedienteBean");
		return query.getResultList();
	}
	
	public Expediente findByData(Date dataExpediente) {
		// getSingleResult throws NoResultException when no row has that day and
		// NonUniqueResultException when more than one does, so callers get an exception rather
		// than null.
		Query query = em.createQuery("FROM ExpedienteBean WHERE DATE(dataExpediente) = :dataExpediente");
		
		query.setParameter("dataExpediente", dataExpediente, TemporalType.DATE);
		
		return (Expediente) query.getSingleResult();
	}
	
	public String findTipoExpedienteByData(Date dataExpediente) {
		Query query = em.createQuery("FROM ExpedienteBean WHERE DATE(dataExpediente) = :dataExpediente");
		
		query.setParameter("dataExpediente", dataExpediente, TemporalType.DATE);
		
		List<Expediente> results = query.getResultList();
		
		// Unlike findByData, a missing day gives an empty string instead of an exception, and
		// extra matches are ignored by taking the first.
		if (results.isEmpty()) {
			return "";
		} else {
			return results.get(0).getTipoExpediente().toString();
		}
	}
	
	public List<Expediente> buscarExpedientesByDataPlanejamento(Date dataInicioPlanejamento){
		Calendar cal = Calendar.getInstance();
		cal.setTime(dataInicioPlanejamento);
		List<Expediente> resultado = new ArrayList<Expediente>();
		
		// Seven passes, one day apart from the start date; a day with no record makes findByData
		// throw and aborts the whole list.
		for(int i = 0; i < 7; i++){
			Date data = cal.getTime();
			Expediente expediente = findByData(data);
			resultado.add(expediente);
			cal.add(Calendar.DATE, 1);
		}
		
		return resultado;
	}
	
	public Expediente insertExpediente(Expediente expediente) {
		em.persist(expediente);
		return expediente;		
	}

	public void removeExpediente(Expediente expediente) {
		// remove only accepts a managed instance, so a detached argument is merged first and the
		// managed copy is removed.
		expediente = em.merge(expediente);
		em.remove(expediente);
	}

	public Expediente updateExpediente(Expediente expediente) {
		return em.merge(expediente);
	}

	public void updateExpedientes(Collection<Expediente> expedientes) {
		for(Expediente expediente :expedientes) {
			updateExpediente(expediente);			
		}
	}
	
}

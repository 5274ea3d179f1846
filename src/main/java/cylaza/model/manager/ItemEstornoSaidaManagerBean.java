/*
 * Lists ItemEstornoSaida records whose dataInclusao falls within a Periodo, using a Criteria from
 * the injected CriteriaManager. It also creates new ItemEstornoSaidaBean instances that are not
 * persisted.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.model.bean.ItemEstornoSaida;
import cylaza.model.bean.ItemEstornoSaidaBean;

import cylaza_base.util.Periodo;

@Stateless
@LocalBinding(jndiBinding = "ItemEstornoSaidaManagerBean/local")
public class ItemEstornoSaidaManagerBean implements ItemEstornoSaidaManager, Serializable {

	private static final long serialVersionUID = -7196175947293316735L;
	
	@EJB(beanName = "JBossCriteriaManagerBean")
    private CriteriaManager criteriaManager;
	
	@SuppressWarnings("unchecked")
	public List<ItemEstornoSaida> findByPeriodo(Periodo periodo) {
		Criteria itemEstornoSaidaCriterio = criteriaManager.createCriteria(ItemEstornoSaida.class);
		
		// Hibernate's between is inclusive at both ends, so a record stamped exactly at getInicio
		// or getFim is returned. periodo must not be null.
		itemEstornoSaidaCriterio.add(Restrictions.between("dataInclusao", periodo.getInicio(), periodo.getFim()));
		
		List<ItemEstornoSaida> results = itemEstornoSaidaCriterio.list();
		
		return results;
	}

	public ItemEstornoSaida createItemEstornoSaida() {		
		return new ItemEstornoSaidaBean();
	}

}

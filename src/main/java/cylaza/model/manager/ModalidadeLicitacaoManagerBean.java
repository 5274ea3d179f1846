/*
 * Gives read access to ModalidadeLicitacao records. It lists all of them sorted through a
 * Criteria, finds one by primary key through the EntityManager, and creates new instances that are
 * not persisted.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.criterion.Order;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.model.bean.ModalidadeLicitacao;
import cylaza.model.bean.ModalidadeLicitacaoBean;

@Stateless
@LocalBinding(jndiBinding = "ModalidadeLicitacaoManagerBean/local")
public class ModalidadeLicitacaoManagerBean implements ModalidadeLicitacaoManager, Serializable{

	private static final long serialVersionUID = 4185200464666796790L;
	
	@EJB(beanName="JBossCriteriaManagerBean")
	private CriteriaManager criteriaManager;
	
	@PersistenceContext(unitName = "cylazaService")
	EntityManager em;
	
	@SuppressWarnings("unchecked")
	public List<ModalidadeLicitacao> findAll() {
		// The database does the sorting, in ascending order of the modalidadeLicitacao property,
		// rather than an in-memory collator.
		List<ModalidadeLicitacao> results = criteriaManager.createCriteria(ModalidadeLicitacaoBean.class).addOrder(Order.asc("modalidadeLicitacao")).list();
		
		return results;
	}

	public ModalidadeLicitacao findById(int idModalidade) {
		// The int id is autoboxed for find. The result is null when no row matches.
		return em.find(ModalidadeLicitacaoBean.class, idModalidade);
	}

	public ModalidadeLicitacao createModalidadeLicitacao() {
		return new ModalidadeLicitacaoBean();
	}
}

/*
 * Reads and writes military-organization entities, and one finder treats the first row found as
 * the default unit.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.model.bean.OrganizacaoMilitar;
import cylaza.model.bean.OrganizacaoMilitarBean;

@Stateless
@LocalBinding(jndiBinding = "OrganizacaoMilitarManagerBean/local")
public class OrganizacaoMilitarManagerBean implements
		OrganizacaoMilitarManager, Serializable {
	private static final long serialVersionUID = -2664558060801457272L;
	private static final Log log = LogFactory
			.getLog(OrganizacaoMilitarManagerBean.class);

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	public void insertOrUpdate(OrganizacaoMilitar instance) {

		// A null UG code means the entity has no key yet and is inserted; any other value is
		// merged.
		if (instance.getCodigoUg() == null)
			em.persist(instance);
		else
			em.merge(instance);
	}

	public OrganizacaoMilitar findOrganizacaoMilitar() {

		log.debug("Recuperando Organizacao Militar padrao");
		// The query has no order, so with several rows which one is returned as the default
		// depends on the database; an empty table yields null.
		List<OrganizacaoMilitar> list = em.createQuery(
				"FROM OrganizacaoMilitarBean").getResultList();
		OrganizacaoMilitar instance = null;
		if (list == null || list.size() == 0) {
			log.debug("Nenhuma Organizacao Militar encontrada");
		} else {
			log.debug("Organizacao Militar encontrada");
			instance = list.get(0);
		}
		return instance;
	}

	public List<OrganizacaoMilitar> findAll() {
		log.debug("Recuperando todas as Organizacoes Militares");
		StringBuilder builder = new StringBuilder();
		// "1=1" adds no condition, so every row is returned.
		builder.append("from OrganizacaoMilitarBean where 1=1");
		Query query = em.createQuery(builder.toString());

		List<OrganizacaoMilitar> list = query.getResultList();

		return list;
	}

	/**
	 * Returns an unsaved instance; nothing is stored until insertOrUpdate is called with it.
	 */
	public OrganizacaoMilitar createOrganizacaoMilitar() {
		return new OrganizacaoMilitarBean();
	}

}

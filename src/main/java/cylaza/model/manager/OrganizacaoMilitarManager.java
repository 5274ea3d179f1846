/*
 * Insert-or-update, a no-argument lookup, listing and a factory for military organizations.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.OrganizacaoMilitar;

public interface OrganizacaoMilitarManager {

	void insertOrUpdate(OrganizacaoMilitar instance);

	OrganizacaoMilitar findOrganizacaoMilitar();

	List<OrganizacaoMilitar> findAll();

	OrganizacaoMilitar createOrganizacaoMilitar();
}

/*
 * Contract for reading and setting the Integer codigoUg that identifies an OrganizacaoMilitar.
 */
package cylaza.model.bean;

public interface OrganizacaoMilitar {

	Integer getCodigoUg();

	void setCodigoUg(Integer codigoUg);
}

/*
 * Product group with an id and a SIAFI code.
 */
package cylaza_base.model.bean;

public interface GrupoProduto {

	Integer getIdGrupoProduto();

	void setIdGrupoProduto(Integer idGrupoProduto);

	String getSiafi();

	void setSiafi(String siafi);
}

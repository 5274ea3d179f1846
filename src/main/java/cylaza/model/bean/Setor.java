/*
 * Contract for reading and setting the Integer id of a Setor.
 */
package cylaza.model.bean;

public interface Setor {

	Integer getIdSetor();

	void setIdSetor(Integer idSetor);
}

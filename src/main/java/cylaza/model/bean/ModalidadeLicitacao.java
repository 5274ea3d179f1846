/*
 * Contract for reading and setting the Integer id of a ModalidadeLicitacao record.
 */
package cylaza.model.bean;

public interface ModalidadeLicitacao {

	Integer getIdModalidadeLicitacao();

	void setIdModalidadeLicitacao(Integer idModalidadeLicitacao);
}

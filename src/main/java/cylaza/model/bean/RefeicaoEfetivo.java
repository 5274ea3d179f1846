/*
 * Contract for reading and setting the Integer id of a RefeicaoEfetivo record.
 */
package cylaza.model.bean;

public interface RefeicaoEfetivo {

	Integer getIdRefeicaoEfetivo();

	void setIdRefeicaoEfetivo(Integer idRefeicaoEfetivo);
}

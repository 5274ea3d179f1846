/*
 * Contract for the numeroRelogio key and nome of a Refeitorio; RefeitorioBean.equals compares
 * through it.
 */
package cylaza.model.bean;

public interface Refeitorio {

	Integer getNumeroRelogio();

	void setNumeroRelogio(Integer numeroRelogio);

	String getNome();

	void setNome(String nome);
}

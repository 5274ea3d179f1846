/*
 * Contract for reading and setting the String numeroNota that identifies a NotaCredito.
 */
package cylaza.model.bean;

public interface NotaCredito {

	String getNumeroNota();

	void setNumeroNota(String numeroNota);
}

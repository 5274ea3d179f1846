/*
 * Serializable pair of start and end Dates, fixed at construction and read through getters.
 * Neither null nor start-before-end is checked.
 */
package cylaza_base.util;

import java.io.Serializable;
import java.util.Date;

public class Periodo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Date inicio;

	private Date fim;

	public Periodo(Date inicio, Date fim) {
		this.inicio = inicio;
		this.fim = fim;
	}

	public Date getInicio() {
		return inicio;
	}

	public Date getFim() {
		return fim;
	}
}

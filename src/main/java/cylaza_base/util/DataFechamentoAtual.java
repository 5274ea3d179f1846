/*
 * Serializable holder of a closing month and year. Both values are set once by the constructor and
 * read back only through getters, and neither is range-checked.
 */
package cylaza_base.util;

import java.io.Serializable;

public class DataFechamentoAtual implements Serializable {

	private static final long serialVersionUID = 1L;

	private int mesFechamentoAtual;

	private int anoFechamentoAtual;

	public DataFechamentoAtual(int mesFechamentoAtual, int anoFechamentoAtual) {
		this.mesFechamentoAtual = mesFechamentoAtual;
		this.anoFechamentoAtual = anoFechamentoAtual;
	}

	public int getMesFechamentoAtual() {
		return mesFechamentoAtual;
	}

	public int getAnoFechamentoAtual() {
		return anoFechamentoAtual;
	}
}

/*
 * Extends FechamentoUnidadeMilitar from cylaza_base, adding a getter and setter for the integer
 * idFechamento.
 */
package cylaza.model.bean;

import cylaza_base.model.bean.FechamentoUnidadeMilitar;

public interface FechamentoUnidadeMilitarLocal extends FechamentoUnidadeMilitar {

	Integer getIdFechamento();

	void setIdFechamento(Integer idFechamento);
}

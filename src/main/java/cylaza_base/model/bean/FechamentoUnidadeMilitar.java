/*
 * Month and year accessors of a unit's closing, both nullable Integers.
 */
package cylaza_base.model.bean;

public interface FechamentoUnidadeMilitar {

	Integer getMesFechamento();

	void setMesFechamento(Integer mesFechamento);

	Integer getAnoFechamento();

	void setAnoFechamento(Integer anoFechamento);
}

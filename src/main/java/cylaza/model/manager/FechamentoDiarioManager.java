/*
 * Contract for daily closings: lookups by date, entry and exit summaries for a day or a month,
 * save, delete, a factory, and exit totals with and without a pre-guide.
 */
package cylaza.model.manager;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import cylaza.model.bean.FechamentoDiario;

public interface FechamentoDiarioManager {

	FechamentoDiario findByData(final Date data);

	FechamentoDiario findHomologadaByData(final Date data);

	/**
	 * Day-based queries take the date as a String while findByData takes a Date; each summary
	 * comes back as rows of untyped values.
	 */
	List<List<?>> getEntradasByData(final String data);

	List<List<?>> getSaidasRefeicaoByData(final String data);

	List<List<?>> getSaidasSetorByData(final String data);

	/**
	 * Month before year, the reverse of the year-then-month order used by several other managers.
	 */
	List<List<?>> getEntradasByFechamento(final int mes, final int ano);

	List<List<?>> getSaidasRefeicaoByFechamento(final int mes, final int ano);

	List<List<?>> getSaidasSetorByFechamento(final int mes, final int ano);

	void saveOrUpdate(FechamentoDiario fechamento);

	void delete(FechamentoDiario fechamento);

	FechamentoDiario createFechamentoDiario();

	BigDecimal calculaTotalSaidasComPreGuia(String data);

	BigDecimal calculaTotalSaidasSemPreGuia(String data);
}

/*
 * Contract for monthly closings: listing, the latest closing, lookup by year and month, closing a
 * month, the current month's movements, undoing the last closing, days without working hours and a
 * comment on the last closing. Several methods declare DataNotFoundException.
 */
package cylaza.model.manager;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import base.exception.DataNotFoundException;

import cylaza.model.bean.FechamentoUnidadeMilitarLocal;
import cylaza.model.bean.TipoExpediente;
import cylaza_base.util.DataFechamentoAtual;

public interface FechamentoManagerLocal {

	Collection<FechamentoUnidadeMilitarLocal> findAll();

	FechamentoUnidadeMilitarLocal findUltimoFechamento() throws DataNotFoundException;

	/**
	 * Year then month.
	 */
	FechamentoUnidadeMilitarLocal consultarPorMesAno(int ano,int mes);

	void fecharMes(int idFechamentoAnterior,int idUsuarioLogado, BigDecimal etapaEstabelicida,List<java.util.Date> diasSemRefeicao, List<TipoExpediente> tiposExpediente,BigDecimal saldoFAYS) throws DataNotFoundException;

	List<?> movimentacoesMesCorrente(DataFechamentoAtual dataAtual) throws DataNotFoundException;

	void anularUltimoFechamento(DataFechamentoAtual dataAtual) throws DataNotFoundException;

	List<java.util.Date> diasSemExpediente(int ano, int mes);

	/**
	 * The date list has the same type as the result of diasSemExpediente.
	 */
	void preencherExpedientes(List<java.util.Date> diasSemExpediente,List<TipoExpediente> expedientes);

	DataFechamentoAtual getDataFechamentoAtual() throws DataNotFoundException;

	void incluirComentarioNoUltimoFechamento(String comentario) throws DataNotFoundException;
}

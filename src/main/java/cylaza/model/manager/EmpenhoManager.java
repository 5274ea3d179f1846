/*
 * Contract for commitments (empenhos): save and update, lookups by id, number and criteria, the
 * finalize and reverse steps, totals, month lookups, and queries for what remains to be settled.
 * Several methods declare ModificacaoConcorrenteException, the exception DBExceptionInterceptor
 * raises on a version conflict.
 */
package cylaza.model.manager;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import cylaza.exceptions.EmpenhoAbertoException;
import cylaza.exceptions.EmpenhoFinalizadoException;
import cylaza.exceptions.ModificacaoConcorrenteException;
import cylaza.model.bean.Empenho;
import cylaza.model.bean.EmpenhoProduto;
import cylaza.model.bean.insumo.ItemProduto;
import cylaza.model.bean.insumo.ProdutoLocal;

public interface EmpenhoManager {

	void save(Empenho instance) throws ModificacaoConcorrenteException;

	void update(Empenho instance) throws ModificacaoConcorrenteException;

	Empenho findById(String id);

	void deleteIfOpened(String id) throws EmpenhoFinalizadoException;

	List<Empenho> findByEmpenho(Empenho vo);

	/**
	 * Filters are wrapper types, so any can be null; status is Integer here but int in the
	 * three-argument overload, where it cannot be left null.
	 */
	List<Empenho> findAll(String numeroEmpenho, Date dataInicio, Date dataFim, String fornecedor, Integer idTipoEmpenho, Integer idModalidadeLicitacao, Integer status, Long idProduto);

	List<Empenho> findAll(boolean mesCorrente, int status, boolean buscaEmpenhosEstorno);

	Empenho findByNumero(String numeroEmpenho);

	/**
	 * finalizar declares EmpenhoFinalizadoException and estornar declares EmpenhoAbertoException,
	 * so callers handle a state error as well as a concurrent change.
	 */
	void finalizar(Empenho instance) throws EmpenhoFinalizadoException, ModificacaoConcorrenteException;

	void estornar(Empenho instance) throws EmpenhoAbertoException, ModificacaoConcorrenteException;

	BigDecimal getValorTotalEstornado(Empenho empenho);

	BigDecimal getSaldoTotalEmpenho(String numeroEmpenho);

	/**
	 * These month queries take the year before the month;
	 * EmpenhoProdutoFechamentoManager.findByProdutoCeafa takes month first, and swapping two int
	 * arguments still compiles.
	 */
	List<Empenho> findByDataFechamento(int ano, int mes);

	List<Empenho> findEstornosByDataFechamento(int ano, int mes);

	List<Empenho> findEmpenhosByDataFechamento(int ano, int mes);

	List<Empenho> findEmpenhosLiquidar();

	List<Empenho> findEmpenhosALiquidar(ProdutoLocal produto);

	List<Empenho> findEmpenhosLiquidarByItemProduto(ItemProduto itemProduto);

	Map<ProdutoLocal, BigDecimal> findAllEmpenhoProdutoALiquidar();

	Empenho createEmpenho();

	EmpenhoProduto atualizarItemEmpenho(EmpenhoProduto empenho);
}

/*
 * Contract for stock entries: lookup by id, several filtered searches, save, month lookup,
 * factories for entries and entry items, and a search by invoice and supplier.
 */
package cylaza.model.manager;

import java.util.Date;
import java.util.List;

import cylaza.model.bean.Entrada;
import cylaza.model.bean.Fornecedor;
import cylaza.model.bean.ItemEntrada;
import cylaza_base.util.Periodo;

public interface EntradaManager {

	Entrada findById(Integer id);

	/**
	 * The three searches differ in taking one receipt date or a date range, and in filtering by
	 * item; ordenacao is a primitive int and cannot be null.
	 */
	List<Entrada> findAll(String numeroNotaFiscal, String numeroEmpenho, Integer idFornecedor, Date dataRecebimento, Integer idItemProduto, int ordenacao);

	List<Entrada> findAll(String numeroNotaFiscal, String numeroEmpenho, Integer idFornecedor, Date dataInicio, Date dataFim, Integer idItemProduto, int ordenacao);

	List<Entrada> findAll(String numeroNotaFiscal, String numeroEmpenho, Integer idFornecedor, Date dataRecebimento, int ordenacao);

	void saveOrUpdate(Entrada instance);

	/**
	 * Year first, then month.
	 */
	List<Entrada> findByDataFechamento(int ano, int mes);

	List<Entrada> findAll(Integer numeroGuia, Periodo periodo, String numeroEmpenho, Integer idFornecedor, String nomeDocumento);

	ItemEntrada createItemEntrada();

	Entrada createEntrada();

	List<Entrada> findNotaFiscalFornecedor(String notaFiscal, Fornecedor fornecedor);
}

/*
 * Contract for reversals of stock entries: save, lookups by id, by entry and by closing month, a
 * filtered search and a factory.
 */
package cylaza.model.manager;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import cylaza.model.bean.EstornoEntrada;

public interface EstornoEntradaManager {

	void saveOrUpdate(EstornoEntrada instance);

	EstornoEntrada findById(Integer id);

	Collection<EstornoEntrada> findByIdEntrada(Integer idEntrada);

	/**
	 * Year first, then month.
	 */
	List<EstornoEntrada> findByDataFechamento(int ano, int mes);

	List<EstornoEntrada> findAll(String numeroNotaFiscal, String numeroEmpenho, Integer idEntrada, Date dataInicial, Date dataFinal);

	EstornoEntrada createEstornoEntrada();
}

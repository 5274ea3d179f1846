/*
 * Contract for reversals of stock exits: a save declaring ModificacaoConcorrenteException,
 * lookups, a filtered search and a factory.
 */
package cylaza.model.manager;

import java.util.Date;
import java.util.List;

import cylaza.exceptions.ModificacaoConcorrenteException;
import cylaza.model.bean.EstornoSaida;

public interface EstornoSaidaManager {

	void saveOrUpdate(EstornoSaida instance) throws ModificacaoConcorrenteException;

	EstornoSaida findById(Integer id);

	/**
	 * Year first, then month.
	 */
	List<EstornoSaida> findByDataFechamento(int ano, int mes);

	List<EstornoSaida> findAll(Integer idSaida, Integer idEstornoSaida, Date dataInicial, Date dataFinal);

	EstornoSaida createEstornoSaida();
}

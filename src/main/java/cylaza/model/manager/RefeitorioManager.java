/*
 * Contract for dining halls: listings, lookups by classification, id, filter or name, a factory,
 * and save, update and remove, which declare RefeitorioServiceException.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.Refeitorio;
import cylaza.refeitorio.service.RefeitorioFilter;
import cylaza.refeitorio.service.RefeitorioServiceException;

public interface RefeitorioManager {

	List<Refeitorio> findAll();

	List<Refeitorio> findByClassificacao(Integer classificacao);

	Refeitorio findPadraoByClassificacao(Integer classificacao);

	Refeitorio findById(Integer idRefeitorio);

	List<Refeitorio> findRefeitorioLikeFilter(RefeitorioFilter filter);

	Refeitorio findRefeitorioByNome(String nome);

	/**
	 * Save returns a Refeitorio while update returns nothing; RefeitorioDuplicadoException, a
	 * subclass, is covered by the declared exception.
	 */
	Refeitorio saveRefeitorio(Refeitorio refeitorio) throws RefeitorioServiceException;

	void updateRefeitorio(Refeitorio refeitorio) throws RefeitorioServiceException;

	void removeRefeitorio(Refeitorio refeitorio) throws RefeitorioServiceException;

	Refeitorio createRefeitorio();
}

/*
 * Contract for packaging records: save, delete, lookups by id, description and unit of measure, a
 * three-field search and lookups of single packagings.
 */
package cylaza.model.manager;

import java.math.BigDecimal;
import java.util.List;

import cylaza.model.bean.Embalagem;
import cylaza.model.bean.EmbalagemBean;

public interface EmbalagemManager {

	void saveOrUpdate(Embalagem instance);

	void delete(Embalagem persistentInstance);

	EmbalagemBean findById(Integer id);

	List<Embalagem> findByDescription(String descricao);

	List<Embalagem> findByUnidadeMedida(String descricao);

	List<Embalagem> findAll();

	/**
	 * Overloads the String version above; a bare null argument is ambiguous and does not compile,
	 * so cast it to choose one.
	 */
	List<Embalagem> findByUnidadeMedida(Integer unidadeMedida);

	Embalagem findEmbalagem(String descricao, Integer unidadeMedida, BigDecimal fator);

	List<Embalagem> findAll(String descricao, Integer unidadeMedida, BigDecimal fator);

	Embalagem createEmbalagem();

	Embalagem findEmbalagemUmQuilo();
}

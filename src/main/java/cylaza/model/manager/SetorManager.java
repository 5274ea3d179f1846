/*
 * Contract for sectors: a text search, save, delete, lookup by id, listing, searches by name,
 * acronym and responsible, and a factory.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.Setor;

public interface SetorManager {

	List<Setor> findId(String strSetor);

	void saveOrUpdate(Setor instance);

	void delete(Setor persistentInstance);

	Setor findById(Integer id);

	List<Setor> findAll();

	List<Setor> findSetor(String setor, String sigla, String responsavel);

	List<Setor> findSetor(String setor, String sigla);

	Setor createSetor();
}

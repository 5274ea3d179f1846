/*
 * Lists the product groups that may be parent of a given group or input.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza_base.model.bean.GrupoProduto;
import cylaza_base.model.bean.Insumo;

public interface GrupoProdutoLocalManager {

	List<GrupoProduto> getPossibleFathers(GrupoProduto grupoProduto);

	List<GrupoProduto> getPossibleFathers(Insumo insumo);
}

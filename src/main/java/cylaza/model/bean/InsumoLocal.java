/*
 * Extends the base Insumo contract with a Long identifier and its setter.
 */
package cylaza.model.bean;

import cylaza_base.model.bean.Insumo;

public interface InsumoLocal extends Insumo {

	Long getId();

	void setId(Long id);
}

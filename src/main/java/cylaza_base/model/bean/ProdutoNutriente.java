/*
 * Marker interface for a product's nutrient row; it declares no methods.
 */
package cylaza_base.model.bean;

public interface ProdutoNutriente {
}

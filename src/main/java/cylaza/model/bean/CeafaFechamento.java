/*
 * Empty marker interface implemented by CeafaFechamentoBean; it declares no methods.
 */
package cylaza.model.bean;

public interface CeafaFechamento {
}

/*
 * Contract for reading and setting the Long id of a TipoRefeicao; TipoRefeicaoBean implements it.
 */
package cylaza.model.bean.cardapio;

public interface TipoRefeicao {

	Long getIdTipoRefeicao();

	void setIdTipoRefeicao(Long idTipoRefeicao);
}

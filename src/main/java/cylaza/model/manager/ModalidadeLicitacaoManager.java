/*
 * Lists bidding modes, finds one by a primitive int id and creates new ones.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.ModalidadeLicitacao;

public interface ModalidadeLicitacaoManager {

	List<ModalidadeLicitacao> findAll();

	ModalidadeLicitacao findById(int idModalidade);

	ModalidadeLicitacao createModalidadeLicitacao();
}

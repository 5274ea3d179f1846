/*
 * Interface over EmbalagemBean exposing only its id and fatorMultiplicativo; EmpenhoProduto refers
 * to packaging through it.
 */
package cylaza.model.bean;

import java.math.BigDecimal;

public interface Embalagem {

	Integer getIdEmbalagem();

	void setIdEmbalagem(Integer idEmbalagem);

	BigDecimal getFatorMultiplicativo();

	void setFatorMultiplicativo(BigDecimal fatorMultiplicativo);
}

/*
 * JPA entity for table tipo_credito that holds only its generated idTipoCredito. NotaCreditoBean
 * joins to it through id_tipo_credito and names this class as its targetEntity.
 */
package cylaza.model.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tipo_credito")
public class TipoCreditoBean implements TipoCredito, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idTipoCredito;

	public Integer getIdTipoCredito() {
		return idTipoCredito;
	}

	public void setIdTipoCredito(Integer idTipoCredito) {
		this.idTipoCredito = idTipoCredito;
	}
}

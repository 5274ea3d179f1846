/*
 * JPA entity for table organizacao_militar that holds nothing but codigoUg, so a row carries no
 * data beyond its identity. The public setter also lets a caller put an existing key on an
 * instance.
 */
package cylaza.model.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The id codigoUg is generated: a null one means a new record.
 */
@Entity
@Table(name = "organizacao_militar")
public class OrganizacaoMilitarBean implements OrganizacaoMilitar, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer codigoUg;

	public Integer getCodigoUg() {
		return codigoUg;
	}

	public void setCodigoUg(Integer codigoUg) {
		this.codigoUg = codigoUg;
	}
}

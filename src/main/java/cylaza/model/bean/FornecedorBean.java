/*
 * JPA entity for the fornecedor table, with a generated id and plain string fields for name, uf,
 * cidade, cnpj, cpf and email. EmpenhoBean refers to it through the Fornecedor interface, and
 * EntradaBean refers to it directly.
 */
package cylaza.model.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "fornecedor")
public class FornecedorBean implements Fornecedor, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Settable through the interface, but IDENTITY has the database fill it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idFornecedor;

	private String fornecedor;

	private String uf;

	private String cidade;

	/**
	 * cnpj and cpf are separate columns; nothing here requires exactly one of them or checks their
	 * format.
	 */
	private String cnpj;

	private String cpf;

	/**
	 * Stored as given, without any format check.
	 */
	private String email;

	public Integer getIdFornecedor() {
		return idFornecedor;
	}

	public void setIdFornecedor(Integer idFornecedor) {
		this.idFornecedor = idFornecedor;
	}

	public String getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(String fornecedor) {
		this.fornecedor = fornecedor;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}

package cylaza.model.bean;

public interface EmpenhoProdutoFechamento {

	Integer getIdEmpenhoProdutoFechamento();

	void setIdEmpenhoProdutoFechamento(Integer idEmpenhoProdutoFechamento);

	Empenho getEmpenho();

	void setEmpenho(Empenho empenho);
}

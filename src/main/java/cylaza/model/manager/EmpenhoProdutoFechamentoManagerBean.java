/*
 * Reads closing-period (fechamento) records of empenho products, either by month, year and the
 * product's ceafa id, or by a single closing id. Both methods run JPQL through the injected
 * cylazaService entity manager. The month/year lookup also filters in memory on the status of each
 * row's linked empenho.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

import cylaza.model.bean.EmpenhoProdutoFechamento;

@Stateless
@LocalBinding(jndiBinding = "EmpenhoProdutoFechamentoManagerBean/local")
public class EmpenhoProdutoFechamentoManagerBean implements
		EmpenhoProdutoFechamentoManager, Serializable {
	private static final long serialVersionUID = 8668685504335580076L;

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	/**
	 * Returns rows from the given mes/ano closing whose product belongs to ceafa idProdutoCeafa
	 * and whose qtdeLiquidar is zero or more. It then keeps only rows whose empenho status is 1.
	 * An empty query result gives an empty list, never null.
	 */
	public List<EmpenhoProdutoFechamento> findByProdutoCeafa(
			Integer idProdutoCeafa, int mes, int ano) {
		StringBuffer hql = new StringBuffer();
		hql.append("from EmpenhoProdutoFechamentoBean epf");
		hql.append(" where epf.qtdeLiquidar >= 0");
		hql.append(" and epf.fechamento.mesFechamento = :mesFechamento");
		hql.append(" and epf.fechamento.anoFechamento = :anoFechamento");
		hql.append(" and epf.produto.ceafa.idCeafa = :idCeafa");
		Query query = em.createQuery(hql.toString());
		query.setParameter("mesFechamento", mes);
		query.setParameter("anoFechamento", ano);
		query.setParameter("idCeafa", idProdutoCeafa);

		List<EmpenhoProdutoFechamento> results = query.getResultList();

		List<EmpenhoProdutoFechamento> listFinal = new ArrayList<EmpenhoProdutoFechamento>();
		Iterator<EmpenhoProdutoFechamento> itResult = results.iterator();
		while (itResult.hasNext()) {
			EmpenhoProdutoFechamento empenhoProduto = itResult.next();
			// Each row's getEmpenho() must be non-null here, or this check throws.
			if (empenhoProduto.getEmpenho().getStatus() == 1) {
				listFinal.add(empenhoProduto);
			}
		}
		return listFinal;
	}

	public List<EmpenhoProdutoFechamento> findByFechamento(Integer idFechamento) {
		Query query = em
				.createQuery("from EmpenhoProdutoFechamentoBean where fechamento.idFechamento = :idFechamento");
		query.setParameter("idFechamento", idFechamento);
		List<EmpenhoProdutoFechamento> results = query.getResultList();
		return results;
	}

}

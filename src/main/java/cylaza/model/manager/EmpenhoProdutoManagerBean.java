/*
 * Lists the empenho products of one ceafa that still have a positive saldo. It keeps only those
 * whose empenho, fetched again by its number, has status 1. Queries go through the injected
 * criteria manager, and the status check goes through a manager created by a shared static
 * factory.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.model.bean.Empenho;
import cylaza.model.bean.EmpenhoProduto;
import cylaza.model.bean.EmpenhoProdutoBean;
import cylaza.model.manager.factory.EmpenhoManagerFactory;

@Stateless
@LocalBinding(jndiBinding = "EmpenhoProdutoManagerBean/local")
public class EmpenhoProdutoManagerBean implements EmpenhoProdutoManager,
		Serializable {
	private static final long serialVersionUID = -3762819337915796527L;

	private static EmpenhoManagerFactory empenhoManagerFactory = new EmpenhoManagerFactory();
	@EJB(beanName="JBossCriteriaManagerBean")
	private CriteriaManager criteriaManager;

	public List<EmpenhoProduto> findByProdutoCeafa(Integer idProdutoCeafa) {
		Criteria criteria = criteriaManager.createCriteria(EmpenhoProdutoBean.class);
		criteria.add(Restrictions.gt("qtdeSaldo", BigDecimal.ZERO));
		// Joins produto and then ceafa so the id filter applies to the product's ceafa, while the
		// saldo restriction stays on the root criteria.
		Criteria criteriaCeafa = criteria.createCriteria("produto").createCriteria("ceafa");
		criteriaCeafa.add(Restrictions.eq("idCeafa", idProdutoCeafa));
		List<EmpenhoProduto> listFinal = new ArrayList<EmpenhoProduto>();
		List<EmpenhoProduto> results = criteria.list();
		Iterator<EmpenhoProduto> itResult = results.iterator();
		while (itResult.hasNext()) {
			
			EmpenhoProduto empenhoProduto = itResult.next();
			// Each row costs one extra lookup: a new manager is created and the empenho is
			// reloaded by numeroEmpenho. If that lookup returns null, the status check throws.
			Empenho empenho = empenhoManagerFactory.createManager().findByNumero(empenhoProduto.getEmpenho().getNumeroEmpenho());
			if (empenho.getStatus() == 1) {
				listFinal.add(empenhoProduto);
			}
		}
		return listFinal;
	}

	public EmpenhoProduto createEmpenhoProduto() {
		return new EmpenhoProdutoBean();
	}

}

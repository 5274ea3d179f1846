package cylaza.model.manager;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.exceptions.ModificacaoConcorrenteException;
import cylaza.model.bean.EstornoSaida;
import cylaza.model.bean.EstornoSaidaBean;
import cylaza.model.interceptor.DBExceptionInterceptor;

@Stateless
@LocalBinding(jndiBinding = "EstornoSaidaManagerBean/local")
@SuppressWarnings("unchecked")
public class EstornoSaidaManagerBean implements EstornoSaidaManager,
		Serializable {

	private static final long serialVersionUID = -9096352356711268121L;

	private static final Log log = LogFactory
	.getLog(EstornoSaidaManagerBean.class);

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	@EJB(beanName = "JBossCriteriaManagerBean")
	private CriteriaManager criteriaManager;
	
	/** Salva ou atualiza um estorno de saida.
	 * @param instance Instancia do estorno de saida que vai ser persistida
	 * @throws ModificacaoConcorrenteException 
	 */
	@Interceptors(DBExceptionInterceptor.class)
	public void saveOrUpdate(EstornoSaida instance)
			throws ModificacaoConcorrenteException {
		log.debug("Salvando estorno de saida");

		// A null id marks a new row: persist makes the given instance managed, while merge copies
		// its state onto a managed copy and leaves the argument detached.
		if (instance.getIdEstornoSaida() == null) {
			em.persist(instance);
		} else {
			em.merge(instance);
		}

		log.debug("Sucesso ao salvar.");
	}

	/** Find an EstornoSaida by its primary key
	 * @param id
	 * @return Uma instancia de EstornoSaida na base que possui a chave primaria fornecida
	 */
	public EstornoSaida findById(Integer id) {
		log.debug("getting EstornoSaida instance with id: " + id);
		// Returns null when no row has this id; callers must check.
		EstornoSaida instance = em.find(EstornoSaidaBean.class, id);
		log.debug("get successful: " + (instance == null ? "null" : "not null"));
		return instance;
	}

	/**
	 * Busca por estorno de saidas incluidas em determinado fechamento.
	 * @param ano Ano no qual ocorreu o fechamento.
	 * @param mes Mes no qual ocorreu o fechamento.
	 * @return
	 */
	public List<EstornoSaida> findByDataFechamento(int ano, int mes) {
		// The criteria are built through the injected CriteriaManager rather than the
		// EntityManager, so results come from whatever session and filters it applies.
		Criteria criteria = criteriaManager.createCriteria(EstornoSaida.class);
		// Joining "saida" means only estornos that have a saida are returned, and the closing
		// period is read from the saida, not the estorno.
		Criteria saidaCriteria = criteria.createCriteria("saida");
		saidaCriteria.add(Restrictions.eq("anoFechamento", ano));
		saidaCriteria.add(Restrictions.eq("mesFechamento", mes));

		List<EstornoSaida> results = criteria.list();
		log.debug("A busca por estorno de saidas retornou: " + results.size());
		return results;
	}

	/** Realiza uma busca com base em varios parametros.
	 * @param idSaida
	 * @param idEstornoSaida
	 * @param dataInicial
	 * @param dataFinal
	 * @return
	 */
	public List<EstornoSaida> findAll(Integer idSaida, Integer idEstornoSaida,
			Date dataInicial, Date dataFinal) {
		Criteria estornoSaidaCriteria = criteriaManager
				.createCriteria(EstornoSaida.class);
		// The join is created even when idSaida is null, so estornos without a saida never appear
		// in any search.
		Criteria saidaCriteria = estornoSaidaCriteria.createCriteria("saida");

		if (idSaida != null) {
			saidaCriteria.add(Restrictions.eq("idSaida", idSaida));
		}

		if (idEstornoSaida != null) {
			estornoSaidaCriteria.add(Restrictions.eq("idEstornoSaida",
					idEstornoSaida));
		}

		// The date range applies only when both ends are given; a single bound is ignored, and
		// between includes both endpoints.
		if (dataInicial != null && dataFinal != null
				&& !dataInicial.equals("") && !dataFinal.equals("")) {
			estornoSaidaCriteria.add(Restrictions.between("dataInclusao",
					dataInicial, dataFinal));
		}

		// Newest inclusion first; the id breaks ties between estornos included at the same
		// instant, keeping the order stable.
		estornoSaidaCriteria.addOrder(Order.desc("dataInclusao"));
		estornoSaidaCriteria.addOrder(Order.desc("idEstornoSaida"));

		List<EstornoSaida> results = estornoSaidaCriteria.list();

		log.debug("A busca por estornos de saida retornou: " + results.size());
		return results;
	}

	public EstornoSaida createEstornoSaida() {
		return new EstornoSaidaBean();
	}
	
}

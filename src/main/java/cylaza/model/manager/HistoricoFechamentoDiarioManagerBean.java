/*
 * Reads the daily-closing history for one operated day and creates new, unsaved history beans. The
 * query compares only the calendar date of diaOperado and returns the entries in the order of
 * their operation time.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TemporalType;

import org.jboss.annotation.ejb.LocalBinding;

import cylaza.model.bean.HistoricoFechamentoDiario;
import cylaza.model.bean.HistoricoFechamentoDiarioBean;

//------------------------------------------------------------------------------
@Stateless
@LocalBinding(jndiBinding = "HistoricoFechamentoDiarioManagerBean/local")
public class HistoricoFechamentoDiarioManagerBean implements
       HistoricoFechamentoDiarioManager, Serializable {
   //~ Static fields/initializers -------------------------------------------------

   private static final long serialVersionUID = 5984412693963921335L;

   //~ Instance fields ------------------------------------------------------------

   @PersistenceContext(unitName = "cylazaService")
   private EntityManager em;

   //~ Methods --------------------------------------------------------------------

   /**
    * Consulta os Fechamentos Diários pertencentes ao dia operado.
    */
   @SuppressWarnings("unchecked")
   public List<HistoricoFechamentoDiario> findByDataFechamento(Date diaOperado) {
      // Entries of the same day come back ordered by dataOperacao, the earliest first.
      Query query = em.createQuery("from HistoricoFechamentoDiarioBean where diaOperado = :diaOperado" +
      " order by dataOperacao");
      // TemporalType.DATE binds only the date part, so any time of day in diaOperado is ignored.
      query.setParameter("diaOperado", diaOperado, TemporalType.DATE);
      return query.getResultList();
   }// fim findByDataFechamento()

   public HistoricoFechamentoDiario createHistoricoFechamentoDiario() {
      // The returned bean is not yet persisted; storing it is left to the caller.
      return new HistoricoFechamentoDiarioBean();
   }// fim createHistoricoFechamentoDiario()
}// fim da classe HistoricoFechamentoDiarioManagerBean
//------------------------------------------------------------------------------

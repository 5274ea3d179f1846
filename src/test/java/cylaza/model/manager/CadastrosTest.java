/*
 * Integration tests that look up registry managers from the container by their "<Bean>/local" name
 * and run each one through save, save again, find and delete. Entities are built in memory or
 * through the manager's create method, saved, edited and saved again. The finders are then checked
 * by projecting their results onto one property with prop. Several tests insert a referring row
 * through raw SQL and expect delete to throw EntidadeEmUsoException while the row stays. Names
 * carry a "CadTst" marker so that pattern searches such as "%cadtst" select the rows these tests
 * create.
 */
package cylaza.model.manager;

import static cylaza.model.bean.Disponibilidade.*;
import static cylaza.model.manager.TestSupport.lookup;
import static cylaza.model.manager.TestSupport.sql;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;

import javax.ejb.EJBException;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.Test;

import cylaza.exceptions.EntidadeEmUsoException;
import cylaza.model.bean.*;
import cylaza.model.bean.cardapio.TipoRefeicao;
import cylaza.refeitorio.service.RefeitorioDuplicadoException;
import cylaza.refeitorio.service.RefeitorioFilter;

/** Registries. */
public class CadastrosTest {

	/**
	 * Maps each element, in order, to its named bean property through PropertyUtils.getProperty,
	 * so finder results can be compared with plain lists. An empty input gives an empty list, and
	 * an unknown property name throws.
	 */
	static List<Object> prop(List<?> list, String name) throws Exception {
		List<Object> out = new ArrayList<Object>();
		for (Object o : list) {
			out.add(PropertyUtils.getProperty(o, name));
		}
		return out;
	}

	/**
	 * Fixed-size list view of the arguments, used as the expected side of assertEquals.
	 */
	static List<Object> l(Object... values) {
		return asList(values);
	}

	/**
	 * Passes only if a is present and its first index is below b's. If b is absent its index is -1
	 * and the check fails. For example, in [x, a, b], 1 < 2 passes.
	 */
	static void antes(List<Object> list, Object a, Object b) {
		assertTrue(list.indexOf(a) >= 0 && list.indexOf(a) < list.indexOf(b));
	}

	/**
	 * Expects sql to return the value of the statement's returning clause as a Number, which is
	 * narrowed to int.
	 */
	static int id(String insert, Object... values) throws Exception {
		return ((Number) sql(insert, values)).intValue();
	}

	/**
	 * Unsaved packaging whose unit is referenced only by id; the integer factor becomes a
	 * BigDecimal with scale 0.
	 */
	static EmbalagemBean embalagem(String nome, int fator, int unidade) {
		EmbalagemBean e = new EmbalagemBean();
		e.setEmbalagem(nome);
		e.setFatorMultiplicativo(new BigDecimal(fator));
		UnidadeMedidaBean u = new UnidadeMedidaBean();
		u.setIdUnidadeMedida(unidade);
		e.setUnidadeMedida(u);
		return e;
	}

	@Test
	public void embalagens() throws Exception {
		EmbalagemManager m = lookup("EmbalagemManagerBean/local");
		// Fresh unit with abbreviation 'CTU', so both packagings below hang off a unit no other
		// data uses.
		int un = id("insert into unidade_medida (abreviacao_unidade_medida) values ('CTU') returning id_unidade_medida");
		EmbalagemBean agua = embalagem("Água CadTst", 2, un), balde = embalagem("Balde CadTst", 5, un);
		m.saveOrUpdate(agua);
		m.saveOrUpdate(balde);
		balde.setEmbalagem("Bacia CadTst");
		// balde already has an id from the first save, so this save must update that row; the
		// findById below checks the new name.
		m.saveOrUpdate(balde);
		assertEquals("Bacia CadTst", m.findById(balde.getIdEmbalagem()).getEmbalagem());
		List<Object> ambas = l("Água CadTst", "Bacia CadTst");
		// The pattern is a SQL LIKE pattern matched regardless of case: "%cadtst" finds both
		// names, in this order.
		assertEquals(ambas, prop(m.findByDescription("%cadtst"), "embalagem"));
		// Lookup by unit abbreviation also ignores case: "ctu" matches the stored 'CTU'.
		assertEquals(ambas, prop(m.findByUnidadeMedida("ctu"), "embalagem"));
		// Lookup by unit id is not checked for order, so both sides become sets.
		assertEquals(new HashSet<Object>(ambas), new HashSet<Object>(prop(m.findByUnidadeMedida(un), "embalagem")));
		// findAll also returns other rows, so only the relative order of the two names is
		// asserted.
		antes(prop(m.findAll(), "embalagem"), "Água CadTst", "Bacia CadTst");
		// The name matches regardless of case and the factor compares by value: 2.00 finds the row
		// saved with factor 2.
		assertEquals(agua.getIdEmbalagem(), m.findEmbalagem("água cadtst", un, new BigDecimal("2.00")).getIdEmbalagem());
		// A factor that differs (3 against 2) yields null, not an exception.
		assertNull(m.findEmbalagem("Água CadTst", un, new BigDecimal(3)));
		// This overload returns null when nothing matches rather than an empty list; with factor 5
		// only the renamed balde qualifies.
		assertEquals(l("Bacia CadTst"), prop(m.findAll("%CADTST", un, new BigDecimal(5)), "embalagem"));
		assertNull(m.findAll("%CadTst", un, new BigDecimal(9)));
		// Relies on a 'Quilo' packaging that already exists in the database.
		assertEquals("Quilo", ((EmbalagemBean) m.findEmbalagemUmQuilo()).getEmbalagem());
		m.delete(agua);
		assertNull(m.findById(agua.getIdEmbalagem()));

		// An item_produto row now points at balde, which makes it in use.
		sql("insert into item_produto (item_produto, id_embalagem) values ('Item CadTst', ?)", balde.getIdEmbalagem());
		try {
			m.delete(balde);
			fail();
		} catch (EntidadeEmUsoException expected) {
		}
		// The failed delete must leave the row in place.
		assertNotNull(m.findById(balde.getIdEmbalagem()));
	}

	static FornecedorBean fornecedor(String nome, String uf, String cidade, String cnpj, String cpf, String email) {
		FornecedorBean f = new FornecedorBean();
		f.setFornecedor(nome);
		f.setUf(uf);
		f.setCidade(cidade);
		f.setCnpj(cnpj);
		f.setCpf(cpf);
		f.setEmail(email);
		return f;
	}

	@Test
	public void fornecedores() throws Exception {
		FornecedorManager m = lookup("FornecedorManagerBean/local");
		// Each supplier gets a distinct state, city, document and e-mail, so every
		// single-criterion search below selects exactly one of them.
		FornecedorBean banco = fornecedor("Banco CadTst", "QX", "Cidade CadTst B", "CNPJ-CT", null, "b@cadtst");
		FornecedorBean agua = fornecedor("Água CadTst", "QY", "Cidade CadTst A", null, "CPF-CT", "a@cadtst");
		m.saveOrUpdate(banco);
		m.saveOrUpdate(agua);
		agua.setCidade("Vila CadTst");
		m.saveOrUpdate(agua);
		assertEquals("Vila CadTst", ((FornecedorBean) m.findById(agua.getIdFornecedor())).getCidade());

		// Blank, empty and null criteria all count as absent, so only the name pattern filters;
		// results come back ordered by name.
		assertEquals(l("Água CadTst", "Banco CadTst"), prop(m.findFornecedores("%cadtst", " ", "", null, " ", ""), "fornecedor"));
		List<Object> soBanco = l("Banco CadTst"), soAgua = l("Água CadTst");
		assertEquals(soBanco, prop(m.findFornecedores(null, "qx", null, null, null, null), "fornecedor"));
		// "cidade cadtst%" matches banco's "Cidade CadTst B" but no longer matches agua, whose
		// city was changed to "Vila CadTst".
		assertEquals(soBanco, prop(m.findFornecedores(null, null, "cidade cadtst%", null, null, null), "fornecedor"));
		assertEquals(soBanco, prop(m.findFornecedores(null, null, null, "cnpj-ct", null, null), "fornecedor"));
		assertEquals(soAgua, prop(m.findFornecedores(null, null, null, null, "cpf-ct", null), "fornecedor"));
		// The e-mail criterion ignores case: "A@CADTST" finds "a@cadtst".
		assertEquals(soAgua, prop(m.findFornecedores(null, null, null, null, null, "A@CADTST"), "fornecedor"));
		antes(prop(m.findAll(), "fornecedor"), "Água CadTst", "Banco CadTst");
		m.delete(agua);
		assertNull(m.findById(agua.getIdFornecedor()));

		// An entrada row referencing banco makes it undeletable.
		sql("insert into entrada (nota_fiscal, id_fornecedor) values ('NF CadTst', ?)", banco.getIdFornecedor());
		try {
			m.delete(banco);
			fail();
		} catch (EntidadeEmUsoException expected) {
		}
		assertNotNull(m.findById(banco.getIdFornecedor()));
	}

	@Test
	public void setores() throws Exception {
		SetorManager m = lookup("SetorManagerBean/local");
		// createSetor yields an unsaved bean; the first saveOrUpdate assigns idSetor and the
		// second updates the same row.
		SetorBean s = (SetorBean) m.createSetor();
		s.setSetor("Almoxarifado CadTst");
		s.setSigla("ALMCT");
		s.setResponsavel("Fulano");
		m.saveOrUpdate(s);
		s.setResponsavel("Beltrano CadTst");
		m.saveOrUpdate(s);
		Integer id = s.getIdSetor();
		assertEquals("Beltrano CadTst", ((SetorBean) m.findById(id)).getResponsavel());
		assertTrue(prop(m.findAll(), "idSetor").contains(id));
		assertEquals(l(id), prop(m.findId("Almoxarifado CadTst"), "idSetor"));
		// The three-argument findSetor takes name, sigla and responsavel fragments matched as
		// case-insensitive substrings; empty or null fragments are ignored.
		assertEquals(l(id), prop(m.findSetor("moxarifado cad", "", null), "idSetor"));
		assertEquals(l(id), prop(m.findSetor(null, "lmc", null), "idSetor"));
		assertEquals(l(id), prop(m.findSetor("", null, "trano cadt"), "idSetor"));
		// Criteria combine with AND: the name matches, but the sigla fragment "xyz" does not, so
		// nothing is returned.
		assertTrue(m.findSetor("moxarifado cad", "xyz", null).isEmpty());
		// The two-argument form needs the whole name, ignoring case: "almoxarifado" alone finds
		// nothing in the next line.
		assertEquals(l(id), prop(m.findSetor("almoxarifado cadtst", "almct"), "idSetor"));
		assertTrue(m.findSetor("almoxarifado", "almct").isEmpty());
		// With a null sigla the two-argument form is expected to return as many rows as findAll,
		// even for a name that matches nothing.
		assertEquals(m.findAll().size(), m.findSetor("qualquer", null).size());
		m.delete(s);
		assertNull(m.findById(id));

		SetorBean usado = (SetorBean) m.createSetor();
		usado.setSetor("Usado CadTst");
		m.saveOrUpdate(usado);
		// A saida row referencing the sector makes it in use.
		sql("insert into saida (id_setor) values (?)", usado.getIdSetor());
		try {
			m.delete(usado);
			fail();
		} catch (EntidadeEmUsoException expected) {
		}
		assertNotNull(m.findById(usado.getIdSetor()));
	}

	/**
	 * Unsaved dining hall; padrao 1 marks it as the default for its classificacao, 0 as not
	 * default.
	 */
	static Refeitorio refeitorio(RefeitorioManager m, String nome, int classificacao, int padrao) {
		RefeitorioBean r = (RefeitorioBean) m.createRefeitorio();
		r.setNome(nome);
		r.setClassificacao(classificacao);
		r.setPadrao(padrao);
		return r;
	}

	@Test
	public void refeitorios() throws Exception {
		RefeitorioManager m = lookup("RefeitorioManagerBean/local");
		// saveRefeitorio returns the saved instance, whose numeroRelogio serves as the key below.
		Refeitorio a = m.saveRefeitorio(refeitorio(m, "Rancho A CadTst", 71, 0));
		Refeitorio b = m.saveRefeitorio(refeitorio(m, "Rancho B CadTst", 71, 1));
		assertTrue(prop(m.findAll(), "nome").containsAll(asList("Rancho A CadTst", "Rancho B CadTst")));
		// Classification 71 is used only by these two halls, so exactly 2 are expected.
		assertEquals(2, m.findByClassificacao(71).size());
		// b was saved with padrao 1, so it is the default for 71; classification 72 has no halls
		// and gives null.
		assertEquals(b.getNumeroRelogio(), m.findPadraoByClassificacao(71).getNumeroRelogio());
		assertNull(m.findPadraoByClassificacao(72));
		assertEquals("Rancho A CadTst", m.findById(a.getNumeroRelogio()).getNome());
		// The filter text matches the name as a case-insensitive substring, and only hall A
		// contains "ancho a cad".
		assertEquals(l("Rancho A CadTst"), prop(m.findRefeitorioLikeFilter(new RefeitorioFilter("ANCHO A cad")), "nome"));
		// A null filter applies no restriction.
		assertEquals(m.findAll().size(), m.findRefeitorioLikeFilter(null).size());
		assertEquals(b.getNumeroRelogio(), m.findRefeitorioByNome("Rancho B CadTst").getNumeroRelogio());
		// An empty name finds nothing and yields null.
		assertNull(m.findRefeitorioByNome(""));
		((RefeitorioBean) a).setClassificacao(73);
		m.updateRefeitorio(a);
		// getClassificacao returns an Integer, so the expected value is boxed too.
		assertEquals(Integer.valueOf(73), ((RefeitorioBean) m.findById(a.getNumeroRelogio())).getClassificacao());
		m.removeRefeitorio(a);
		assertNull(m.findById(a.getNumeroRelogio()));
	}

	@Test
	public void refeitorioErros() throws Exception {
		RefeitorioManager m = lookup("RefeitorioManagerBean/local");
		m.saveRefeitorio(refeitorio(m, "Rancho D CadTst", 74, 0));
		// D and E share classification 74, so the duplicate checks below turn on the name alone.
		Refeitorio e = m.saveRefeitorio(refeitorio(m, "Rancho E CadTst", 74, 0));
		try {
			// Saving a second hall named like D is refused with RefeitorioDuplicadoException.
			m.saveRefeitorio(refeitorio(m, "Rancho D CadTst", 74, 0));
			fail();
		} catch (RefeitorioDuplicadoException expected) {
		}
		// Renaming E to D's name must also be refused on update.
		e.setNome("Rancho D CadTst");
		try {
			m.updateRefeitorio(e);
			fail();
		} catch (RefeitorioDuplicadoException expected) {
		}
		// The refused update leaves the stored name unchanged, even though the in-memory bean
		// holds the new one.
		assertEquals("Rancho E CadTst", m.findById(e.getNumeroRelogio()).getNome());
		try {
			// A null hall is rejected with IllegalArgumentException, which arrives wrapped in
			// EJBException.
			m.saveRefeitorio(null);
			fail();
		} catch (EJBException expected) { // the container wraps a system exception
			assertTrue(expected.getCause() instanceof IllegalArgumentException);
		}
		try {
			// Removing a hall that was never saved is rejected the same way.
			m.removeRefeitorio(m.createRefeitorio());
			fail();
		} catch (EJBException expected) {
			assertTrue(expected.getCause() instanceof IllegalArgumentException);
		}
	}

	@Test
	public void tiposRefeicao() throws Exception {
		TipoRefeicaoManager m = lookup("TipoRefeicaoManagerBean/local");
		TipoRefeicaoBean almoco = (TipoRefeicaoBean) m.createTipoRefeicao();
		almoco.setDescricao("Almoco CadTst");
		// The first call inserts almoco and assigns its id.
		m.insertOrUpdate(Collections.<TipoRefeicao>singletonList(almoco));
		TipoRefeicaoBean jantar = new TipoRefeicaoBean();
		jantar.setDescricao("Jantar CadTst");
		almoco.setDescricao("Almoço CadTst");
		// One batch both updates almoco (new description) and inserts jantar, which has no id yet.
		m.insertOrUpdate(asList((TipoRefeicao) almoco, jantar));
		assertEquals("Almoço CadTst", ((TipoRefeicaoBean) m.findById(almoco.getIdTipoRefeicao())).getDescricao());
		// findId looks up by exact description and returns a list.
		assertEquals(l(jantar.getIdTipoRefeicao()), prop(m.findId("Jantar CadTst"), "idTipoRefeicao"));
		List<Object> ids = prop(m.findAll(), "idTipoRefeicao");
		assertTrue(ids.contains(jantar.getIdTipoRefeicao()));
		List<Object> sorted = new ArrayList<Object>(ids);
		// A null comparator sorts by natural order, so the assertion requires findAll to return
		// ids ascending.
		Collections.sort(sorted, null);
		assertEquals(sorted, ids);
	}

	@Test
	public void tiposServico() throws Exception {
		TipoServicoManager m = lookup("TipoServicoManagerBean/local");
		// Beans built directly with only availability set; the list form of saveOrUpdate saves
		// both.
		TipoServicoBean a = new TipoServicoBean(), b = new TipoServicoBean();
		a.setServicoDisponibilidade(DISPONIVEL);
		b.setServicoDisponibilidade(INDISPONIVEL);
		m.saveOrUpdate(asList((TipoServico) a, b));
		a.setServicoDisponibilidade(INDISPONIVEL);
		// Saving a again flips it to INDISPONIVEL, so both ids are now unavailable.
		m.saveOrUpdate(asList((TipoServico) a));
		List<Object> ambos = l(a.getIdTipoServico(), b.getIdTipoServico());
		assertEquals(INDISPONIVEL, ((TipoServicoBean) m.findById(a.getIdTipoServico())).getServicoDisponibilidade());
		assertTrue(prop(m.findAll(), "idTipoServico").containsAll(ambos));
		// Both unavailable ids must appear; other rows may appear too.
		assertTrue(prop(m.findByDisponibilidade(INDISPONIVEL), "idTipoServico").containsAll(ambos));
		assertFalse(prop(m.findByDisponibilidade(DISPONIVEL), "idTipoServico").contains(a.getIdTipoServico()));
	}

	@Test
	public void organizacaoMilitar() throws Exception {
		OrganizacaoMilitarManager m = lookup("OrganizacaoMilitarManagerBean/local");
		// Emptying the table makes findOrganizacaoMilitar return null instead of some existing
		// row.
		sql("delete from organizacao_militar");
		assertNull(m.findOrganizacaoMilitar());
		OrganizacaoMilitar om = m.createOrganizacaoMilitar();
		m.insertOrUpdate(om); // no code: a new row, which gets one
		Integer codigo = m.findOrganizacaoMilitar().getCodigoUg();
		assertNotNull(codigo);
		m.insertOrUpdate(m.findOrganizacaoMilitar()); // saved again: the same row
		// findAll must hold exactly one row with that code, proving the second save did not
		// insert.
		assertEquals(l(codigo), prop(m.findAll(), "codigoUg"));
	}

	@Test
	public void listasDeReferencia() throws Exception {
		TipoCreditoManager credito = lookup("TipoCreditoManagerBean/local");
		// A default-values row gets a generated id, which findAll and findById must both return.
		int c = id("insert into tipo_credito default values returning id_tipo_credito");
		assertTrue(prop(credito.findAll(), "idTipoCredito").contains(c));
		assertEquals(Integer.valueOf(c), credito.findById(c).getIdTipoCredito());

		TipoEmpenhoManager empenho = lookup("TipoEmpenhoManagerBean/local");
		int z = id("insert into tipo_empenho (tipo_empenho) values ('Zeta CadTst') returning id_tipo_empenho");
		sql("insert into tipo_empenho (tipo_empenho) values ('Alfa CadTst')");
		// Alfa was inserted after Zeta yet must come first, so findAll orders by name, not by id.
		antes(prop(empenho.findAll(), "tipoEmpenho"), "Alfa CadTst", "Zeta CadTst");
		assertEquals("Zeta CadTst", ((TipoEmpenhoBean) empenho.findById(z)).getTipoEmpenho());

		ModalidadeLicitacaoManager modalidade = lookup("ModalidadeLicitacaoManagerBean/local");
		sql("insert into modalidade_licitacao (modalidade_licitacao) values ('Pregao CadTst')");
		int a = id("insert into modalidade_licitacao (modalidade_licitacao) values ('Convite CadTst') returning id_modalidade_licitacao");
		// Likewise Pregao is inserted first but Convite must be listed before it.
		antes(prop(modalidade.findAll(), "modalidadeLicitacao"), "Convite CadTst", "Pregao CadTst");
		assertEquals("Convite CadTst", ((ModalidadeLicitacaoBean) modalidade.findById(a)).getModalidadeLicitacao());
	}

	static RefeicaoEfetivo efetivo(RefeicaoEfetivoManager m, int dia, int refeicao, String cracha) {
		// GregorianCalendar months are zero-based, so 2 is the third month. Each record is set at
		// noon on the given day and saved at once.
		RefeicaoEfetivoBean e = (RefeicaoEfetivoBean) m.createRefeicaoEfetivo();
		e.setData(new GregorianCalendar(2026, 2, dia, 12, 0).getTime());
		e.setTipoRefeicao(refeicao);
		e.setNumeroCracha(cracha);
		m.saveOrUpdate(e);
		return e;
	}

	@Test
	public void refeicoesEfetivo() throws Exception {
		RefeicaoEfetivoManager m = lookup("RefeicaoEfetivoManagerBean/local");
		// Meal 901, badge CadTst-1, on days 1 and 5; day 6 belongs to another badge, and outra
		// uses meal 902 on day 3.
		RefeicaoEfetivo d1 = efetivo(m, 1, 901, "CadTst-1"), d5 = efetivo(m, 5, 901, "CadTst-1");
		efetivo(m, 6, 901, "CadTst-2");
		RefeicaoEfetivo outra = efetivo(m, 3, 902, "CadTst-1");
		((RefeicaoEfetivoBean) d5).setNumeroCracha("CadTst-3");
		// Moving d5 to badge CadTst-3 changes the badge searches below.
		m.saveOrUpdate(d5);
		// both ends inclusive, whatever the hour given
		List<Object> ids = prop(m.findEfetivos(new GregorianCalendar(2026, 2, 1, 18, 0).getTime(),
				new GregorianCalendar(2026, 2, 5, 8, 0).getTime(), null, 901), "idRefeicaoEfetivo");
		// The finder's order is not asserted, so ids are sorted. d1 (noon, day 1) counts despite
		// the 18:00 start and d5 (noon, day 5) despite the 08:00 end; the day-6 row and meal 902
		// drop out.
		Collections.sort(ids, null);
		assertEquals(l(d1.getIdRefeicaoEfetivo(), d5.getIdRefeicaoEfetivo()), ids);
		// Only d5 now carries CadTst-3.
		assertEquals(l(d5.getIdRefeicaoEfetivo()), prop(m.findByNumeroCracha("CadTst-3"), "idRefeicaoEfetivo"));
		ids = prop(m.findByNumeroCracha("CadTst-1"), "idRefeicaoEfetivo");
		Collections.sort(ids, null);
		// CadTst-1 keeps d1 and outra, whatever the meal type, after d5 moved away.
		assertEquals(l(d1.getIdRefeicaoEfetivo(), outra.getIdRefeicaoEfetivo()), ids);
	}
}

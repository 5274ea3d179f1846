-- Schema of the cylaza database (PostgreSQL): the tables the entities map, the views and the
-- function that FechamentoDiarioManagerBean and FechamentoManagerLocalBean call, and the rows the
-- code presumes. Apply it to an empty database: psql -d cylaza -f schema.sql

create table ceafa (
	id_ceafa serial not null,
	descricao varchar,
	primary key (id_ceafa)
);

create table ceafa_fechamento (
	id_ceafa_fechamento serial not null,
	id_ceafa int4,
	id_fechamento int4,
	primary key (id_ceafa_fechamento)
);

create table embalagem (
	id_embalagem serial not null,
	embalagem varchar,
	fator_multiplicativo numeric,
	id_unidade_medida int4,
	primary key (id_embalagem)
);

create table empenho (
	numero_empenho varchar not null,
	ano_fechamento int4,
	data_emissao date,
	mes_fechamento int4,
	status int4 not null,
	valor_empenho numeric,
	version int4,
	numero_empenho_estornado varchar,
	id_fornecedor int4,
	id_modalidade_licitacao int4,
	id_tipo_credito int4,
	id_tipo_empenho int4,
	id_usuario int4,
	primary key (numero_empenho)
);

create table empenho_produto (
	id_empenho_produto serial not null,
	qtde_saldo numeric,
	id_embalagem int4,
	numero_empenho varchar,
	id_produto int8,
	primary key (id_empenho_produto)
);

create table empenho_produto_fechamento (
	id_empenho_produto_fechamento serial not null,
	qtde_liquidar numeric,
	numero_empenho varchar,
	id_fechamento int4,
	id_produto int8,
	primary key (id_empenho_produto_fechamento)
);

create table entrada (
	id_entrada serial not null,
	ano_fechamento int4,
	data_inclusao date,
	mes_fechamento int4,
	nome_documento varchar,
	nota_fiscal varchar,
	numero_empenho varchar,
	id_fornecedor int4,
	primary key (id_entrada)
);

create table estorno_entrada (
	id_estorno_entrada serial not null,
	data_inclusao date,
	id_entrada int4,
	primary key (id_estorno_entrada)
);

create table estorno_saida (
	id_estorno_saida serial not null,
	data_inclusao date,
	version int4,
	id_saida int4,
	primary key (id_estorno_saida)
);

create table expediente (
	id_expediente serial not null,
	data_expediente date,
	tipo_expediente varchar,
	primary key (id_expediente)
);

create table fechamento_diario (
	id_fechamento_diario serial not null,
	data_fechamento timestamp,
	dia_fechado date,
	homologado boolean not null,
	id_usuario int4,
	primary key (id_fechamento_diario)
);

create table fechamento_unidade_militar_local (
	id_fechamento serial not null,
	ano_fechamento int4,
	comentariodef varchar,
	data_inclusao timestamp,
	mes_fechamento int4,
	id_usuario int4,
	primary key (id_fechamento)
);

create table fornecedor (
	id_fornecedor serial not null,
	cidade varchar,
	cnpj varchar,
	cpf varchar,
	email varchar,
	fornecedor varchar,
	uf varchar,
	primary key (id_fornecedor)
);

create table grupo_produto (
	id_grupo_produto serial not null,
	descricao varchar,
	siafi varchar,
	id_grupo_pai int4,
	primary key (id_grupo_produto)
);

create table historico_fechamento_diario (
	id_historico_fechamento_diario serial not null,
	data_operacao timestamp,
	dia_operado date,
	tipo_operacao int4,
	id_usuario int4,
	primary key (id_historico_fechamento_diario)
);

create table insumo_local (
	tipo_insumo varchar(31) not null,
	id bigserial not null,
	descricao varchar,
	id_grupo_produto int4,
	id_ceafa int4,
	id_item_produto int4,
	primary key (id)
);

create table item_entrada (
	id_item_entrada serial not null,
	quantidade numeric,
	valor_unitario numeric,
	id_entrada int4,
	id_item_estoque int4,
	primary key (id_item_entrada)
);

create table item_estoque (
	id_item_estoque serial not null,
	data_validade date,
	qtde_estoque numeric,
	valor_atual numeric,
	id_item_produto int4,
	id_usuario int4,
	primary key (id_item_estoque)
);

create table item_estorno_entrada (
	id_item_estorno_entrada serial not null,
	quantidade numeric,
	valor_unitario numeric,
	id_estorno_entrada int4,
	id_item_entrada int4,
	primary key (id_item_estorno_entrada)
);

create table item_estorno_saida (
	id_item_estorno_saida serial not null,
	data_inclusao date,
	quantidade numeric,
	valor_unitario numeric,
	id_estorno_saida int4,
	primary key (id_item_estorno_saida)
);

create table item_fechamento (
	id_item_fechamento serial not null,
	id_fechamento int4,
	id_item_produto int4,
	primary key (id_item_fechamento)
);

create table item_produto (
	id_item_produto serial not null,
	codigo_barras varchar,
	item_produto varchar,
	preco_medio numeric,
	id_embalagem int4,
	id_produto int8,
	primary key (id_item_produto)
);

create table item_saida (
	id_item_saida serial not null,
	data_inclusao date,
	quantidade numeric,
	valor_unitario numeric,
	id_item_estoque int4,
	id_saida int4,
	primary key (id_item_saida)
);

create table modalidade_licitacao (
	id_modalidade_licitacao serial not null,
	modalidade_licitacao varchar,
	primary key (id_modalidade_licitacao)
);

create table nota_credito (
	numero_nota varchar not null,
	ano_fechamento int4,
	data_inclusao date,
	mes_fechamento int4,
	origem int4,
	valor_credito numeric,
	id_tipo_credito int4,
	id_usuario int4,
	primary key (numero_nota)
);

create table organizacao_militar (
	codigo_ug serial not null,
	primary key (codigo_ug)
);

create table produto_nutriente (
	id_produto_nutriente serial not null,
	produto int8,
	primary key (id_produto_nutriente)
);

create table refeicao_efetivo (
	id_refeicao_efetivo serial not null,
	data date,
	numero_cracha varchar,
	tipo_refeicao int4,
	primary key (id_refeicao_efetivo)
);

create table refeitorio (
	numero_relogio serial not null,
	classificacao int4,
	nome varchar,
	padrao int4,
	primary key (numero_relogio)
);

create table saida (
	id_saida serial not null,
	ano_fechamento int4,
	data_inclusao date,
	mes_fechamento int4,
	origem int4,
	id_tipo_refeicao int8,
	id_setor int4,
	primary key (id_saida)
);

create table setor (
	id_setor serial not null,
	responsavel varchar,
	setor varchar,
	sigla varchar,
	primary key (id_setor)
);

create table tipo_credito (
	id_tipo_credito serial not null,
	primary key (id_tipo_credito)
);

create table tipo_empenho (
	id_tipo_empenho serial not null,
	tipo_empenho varchar,
	primary key (id_tipo_empenho)
);

create table tipo_refeicao (
	id_tipo_refeicao bigserial not null,
	descricao varchar,
	primary key (id_tipo_refeicao)
);

create table tipo_servico (
	id_tipo_servico serial not null,
	servico_disponibilidade varchar,
	primary key (id_tipo_servico)
);

create table unidade_medida (
	id_unidade_medida serial not null,
	abreviacao_unidade_medida varchar,
	primary key (id_unidade_medida)
);

create table usuario (
	id_usuario serial not null,
	login varchar,
	primary key (id_usuario)
);

alter table item_produto add unique (codigo_barras);
alter table ceafa_fechamento add foreign key (id_ceafa) references ceafa;
alter table ceafa_fechamento add foreign key (id_fechamento) references fechamento_unidade_militar_local;
alter table embalagem add foreign key (id_unidade_medida) references unidade_medida;
alter table empenho add foreign key (numero_empenho_estornado) references empenho;
alter table empenho add foreign key (id_fornecedor) references fornecedor;
alter table empenho add foreign key (id_modalidade_licitacao) references modalidade_licitacao;
alter table empenho add foreign key (id_tipo_credito) references tipo_credito;
alter table empenho add foreign key (id_tipo_empenho) references tipo_empenho;
alter table empenho add foreign key (id_usuario) references usuario;
alter table empenho_produto add foreign key (id_embalagem) references embalagem;
alter table empenho_produto add foreign key (numero_empenho) references empenho;
alter table empenho_produto add foreign key (id_produto) references insumo_local;
alter table empenho_produto_fechamento add foreign key (numero_empenho) references empenho;
alter table empenho_produto_fechamento add foreign key (id_fechamento) references fechamento_unidade_militar_local;
alter table empenho_produto_fechamento add foreign key (id_produto) references insumo_local;
alter table entrada add foreign key (numero_empenho) references empenho;
alter table entrada add foreign key (id_fornecedor) references fornecedor;
alter table estorno_entrada add foreign key (id_entrada) references entrada;
alter table estorno_saida add foreign key (id_saida) references saida;
alter table fechamento_diario add foreign key (id_usuario) references usuario;
alter table fechamento_unidade_militar_local add foreign key (id_usuario) references usuario;
alter table grupo_produto add foreign key (id_grupo_pai) references grupo_produto;
alter table historico_fechamento_diario add foreign key (id_usuario) references usuario;
alter table insumo_local add foreign key (id_grupo_produto) references grupo_produto;
alter table insumo_local add foreign key (id_ceafa) references ceafa;
alter table insumo_local add foreign key (id_item_produto) references item_produto;
alter table item_entrada add foreign key (id_entrada) references entrada;
alter table item_entrada add foreign key (id_item_estoque) references item_estoque;
alter table item_estoque add foreign key (id_item_produto) references item_produto;
alter table item_estoque add foreign key (id_usuario) references usuario;
alter table item_estorno_entrada add foreign key (id_estorno_entrada) references estorno_entrada;
alter table item_estorno_entrada add foreign key (id_item_entrada) references item_entrada;
alter table item_estorno_saida add foreign key (id_estorno_saida) references estorno_saida;
alter table item_fechamento add foreign key (id_fechamento) references fechamento_unidade_militar_local;
alter table item_fechamento add foreign key (id_item_produto) references item_produto;
alter table item_produto add foreign key (id_embalagem) references embalagem;
alter table item_produto add foreign key (id_produto) references insumo_local;
alter table item_saida add foreign key (id_item_estoque) references item_estoque;
alter table item_saida add foreign key (id_saida) references saida;
alter table nota_credito add foreign key (id_tipo_credito) references tipo_credito;
alter table nota_credito add foreign key (id_usuario) references usuario;
alter table produto_nutriente add foreign key (produto) references insumo_local;
alter table saida add foreign key (id_tipo_refeicao) references tipo_refeicao;
alter table saida add foreign key (id_setor) references setor;

-- The kilogram (unit of measure id 1) and its packaging "Quilo" of factor 1 (findEmbalagemUmQuilo).
insert into unidade_medida (abreviacao_unidade_medida) values ('KG');
insert into embalagem (embalagem, fator_multiplicativo, id_unidade_medida) values ('Quilo', 1, 1);

-- A row per entrada and a negative row per estorno de entrada, valued by their lines.
create view aux_entradas as
select e.nota_fiscal, f.fornecedor, sum(i.quantidade * i.valor_unitario) as valor_entrada,
	to_char(e.data_inclusao, 'YYYY-MM-DD') as data_inclusao, e.mes_fechamento, e.ano_fechamento
from entrada e
	join item_entrada i on i.id_entrada = e.id_entrada
	left join fornecedor f on f.id_fornecedor = e.id_fornecedor
group by e.id_entrada, f.fornecedor
union all
select e.nota_fiscal, f.fornecedor, -sum(i.quantidade * i.valor_unitario),
	to_char(ee.data_inclusao, 'YYYY-MM-DD'), e.mes_fechamento, e.ano_fechamento
from estorno_entrada ee
	join item_estorno_entrada i on i.id_estorno_entrada = ee.id_estorno_entrada
	join entrada e on e.id_entrada = ee.id_entrada
	left join fornecedor f on f.id_fornecedor = e.id_fornecedor
group by ee.id_estorno_entrada, e.id_entrada, f.fornecedor;

-- A row per saida and a negative row per estorno de saida; tipo_refeicao is null for a sector.
create view aux_saidas as
select t.descricao as tipo_refeicao, st.setor, sum(i.quantidade * i.valor_unitario) as valor_saida,
	s.origem, to_char(s.data_inclusao, 'YYYY-MM-DD') as data_inclusao, s.mes_fechamento, s.ano_fechamento
from saida s
	join item_saida i on i.id_saida = s.id_saida
	left join tipo_refeicao t on t.id_tipo_refeicao = s.id_tipo_refeicao
	left join setor st on st.id_setor = s.id_setor
group by s.id_saida, t.descricao, st.setor
union all
select t.descricao, st.setor, -sum(i.quantidade * i.valor_unitario),
	s.origem, to_char(es.data_inclusao, 'YYYY-MM-DD'), s.mes_fechamento, s.ano_fechamento
from estorno_saida es
	join item_estorno_saida i on i.id_estorno_saida = es.id_estorno_saida
	join saida s on s.id_saida = es.id_saida
	left join tipo_refeicao t on t.id_tipo_refeicao = s.id_tipo_refeicao
	left join setor st on st.id_setor = s.id_setor
group by es.id_estorno_saida, s.id_saida, t.descricao, st.setor;

-- Records the closing of p_mes/p_ano with its item, CEAFA and empenho-product rows; returns its id.
create function fechar_mes(p_id_fechamento_anterior integer, p_mes integer, p_ano integer,
		p_id_usuario integer, p_etapa numeric, p_saldo_fays numeric) returns integer as $$
declare
	novo integer;
begin
	insert into fechamento_unidade_militar_local (data_inclusao, mes_fechamento, ano_fechamento, id_usuario)
		values (now(), p_mes, p_ano, p_id_usuario) returning id_fechamento into novo;
	insert into item_fechamento (id_fechamento, id_item_produto)
		select novo, id_item_produto from item_produto;
	insert into ceafa_fechamento (id_fechamento, id_ceafa)
		select novo, id_ceafa from ceafa;
	insert into empenho_produto_fechamento (id_fechamento, id_produto, numero_empenho, qtde_liquidar)
		select novo, id_produto, numero_empenho, qtde_saldo from empenho_produto;
	return novo;
end;
$$ language plpgsql;

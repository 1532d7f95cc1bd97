function [A_hat, E_hat] = APG_IR(D, lambda, maxIter, tol, lineSearchFlag, continuationFlag, eta, mu, outputFileName)
% APG_IR  Robust PCA by accelerated proximal gradient: splits D into a low-rank part A_hat and a
% sparse part E_hat, minimising mu*(||A||_* + lambda*||E||_1) + 1/2*||D - A - E||_F^2.
% Inputs after lambda take their default when omitted or -1. From the command line every input
% is text: a char D names a text file of numbers, one matrix row a line.
if nargin < 2
  error('APG_IR: D and lambda are required');
end
if ischar(D)
  D = load('-ascii', D);
end
if nargin < 3, maxIter = -1; end
if nargin < 4, tol = -1; end
if nargin < 5, lineSearchFlag = -1; end
if nargin < 6, continuationFlag = -1; end
if nargin < 7, eta = -1; end
if nargin < 8, mu = -1; end
if nargin < 9, outputFileName = ''; end
lambda = number(lambda, -1);
maxIter = number(maxIter, 1000);
tol = number(tol, 1e-7);
% L = 2 is exact for this problem, so no line search is run whatever lineSearchFlag says.
lineSearchFlag = number(lineSearchFlag, 0);
continuationFlag = number(continuationFlag, 1);
eta = number(eta, 0.9);
mu = number(mu, 1e-3);
fid = -1;
if ~isempty(outputFileName)
  fid = fopen(outputFileName, 'w');
end

normD = norm(D);
if continuationFlag
  mu = 0.99 * normD;
end
L = 2;
A = zeros(size(D)); E = A; A_prev = A; E_prev = E;
t = 1; t_prev = 1;
for iter = 1:maxIter
  Y_A = A + ((t_prev - 1) / t) * (A - A_prev);
  Y_E = E + ((t_prev - 1) / t) * (E - E_prev);
  G = (Y_A + Y_E - D) / L;
  [U, S, V] = svd(Y_A - G, 'econ');
  s = pos(diag(S) - mu / L);
  A_prev = A; E_prev = E;
  A = U * diag(s) * V';
  E = sign(Y_E - G) .* pos(abs(Y_E - G) - lambda * mu / L);
  t_prev = t;
  t = (1 + sqrt(1 + 4 * t^2)) / 2;
  S_A = L * (Y_A - A) + (A + E - Y_A - Y_E);
  S_E = L * (Y_E - E) + (A + E - Y_A - Y_E);
  stop = norm([S_A, S_E], 'fro') / (L * max(1, norm([A, E], 'fro')));
  if fid >= 0
    fprintf(fid, '%d %d %d %g\n', iter, nnz(s), nnz(E), stop);
  end
  if continuationFlag
    mu = max(eta * mu, 1e-9 * normD);
  end
  if stop <= tol
    break;
  end
end
if fid >= 0
  fclose(fid);
end
A_hat = A;
E_hat = E;
end

function x = number(x, default)
% x read as a number when it is text, and default when it is -1.
if ischar(x)
  x = str2double(x);
end
if x == -1
  x = default;
end
end

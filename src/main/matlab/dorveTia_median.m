function E = dorveTia_median(X)
% DORVETIA_MEDIAN  Sparse part of X found by APG_IR window by window: 16-by-16 windows whose
% corners step by 4 rows and 4 columns, each window one column; the windows merged by median.
w = 16; step = 4;
[m, n] = size(X);
if m < w || n < w
  error('dorveTia_median: X is smaller than one %d-by-%d window', w, w);
end
rows = 1:step:m - w + 1;
cols = 1:step:n - w + 1;
[R, C] = ndgrid(rows, cols);
M = zeros(w * w, numel(R));
for k = 1:numel(R)
  M(:, k) = reshape(X(R(k):R(k) + w - 1, C(k):C(k) + w - 1), [], 1);
end
[~, S] = APG_IR(M, 1 / sqrt(max(size(M))));
% The windows over one element differ in their corners' place modulo w, so each takes a layer.
layers = NaN(m, n, (w / step)^2);
for k = 1:numel(R)
  layer = mod((R(k) - 1) / step, w / step) * (w / step) + mod((C(k) - 1) / step, w / step) + 1;
  layers(R(k):R(k) + w - 1, C(k):C(k) + w - 1, layer) = reshape(S(:, k), w, w);
end
E = zeros(m, n);
for i = 1:m
  for j = 1:n
    v = layers(i, j, ~isnan(layers(i, j, :)));
    if ~isempty(v)
      E(i, j) = median(v);
    end
  end
end
end
